/*
 * A ContextWrapper that overrides nothing and delegates every call to the given context.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper

class LocaleContextWrapper(base: Context) : ContextWrapper(base)
