/*
 * Sets up the application: it restores or picks the UI language and starts fetching a stored key
 * at launch. onCreate publishes the instance in the companion's app field, and the companion
 * helpers reach the injected managers and preferences through it. Hilt fills apiManager and
 * prefManager during super.onCreate(), before getKey runs.
 */
package com.alvenex.sdprogtools

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.core.content.edit
import com.alvenex.sdprogtools.manager.APIManager
import com.alvenex.sdprogtools.manager.PrefManager
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    @Inject
    lateinit var apiManager: APIManager

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Only these codes are taken from the system locale on first launch; any other system language
     * falls back to "en".
     */
    private val supportedLanguages = listOf("pl", "en", "cs")

    companion object {
        // Assigned in onCreate; while it is still null, the ?. chains below make preference reads
        // and writes do nothing.
        var app: App? = null

        // Stores only the language code, then applies the locale to both the given context's
        // resources and the application resources, so strings read through either follow the
        // change.
        fun setLocale(context: Context, locale: Locale) {
            app?.getSharedPreferences("settings_new", MODE_PRIVATE)?.edit {
                putString("language_new", locale.language)
            }

            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.setLocale(locale)
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            context.applicationContext.resources.updateConfiguration(
                configuration,
                context.resources.displayMetrics
            )
        }

        // Returns "en" when app is unset or nothing is stored.
        val language: String get() {
            val sharedPreferences = app?.getSharedPreferences("settings_new", MODE_PRIVATE)
            return sharedPreferences?.getString("language_new", "en") ?: "en"
        }

        // Fetches only when "decryptKey" is null or empty. runCatching discards any failure, so
        // the value stays empty and a later call tries again.
        fun getKey() {
            if (app?.prefManager?.getString("decryptKey")
                    .isNullOrEmpty()
            ) {
                MainScope().launch {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            val key = app?.apiManager?.getKey()
                            app?.prefManager?.setString("decryptKey", key)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        app = this


        val sharedPref = getSharedPreferences("settings_new", MODE_PRIVATE)
        var langCode = sharedPref.getString("language_new", "")

        // First launch: a system language of "pl" is kept, while "de" becomes "en". Saving it
        // means later launches skip this branch.
        if (langCode.isNullOrEmpty()) {
            langCode = if (supportedLanguages.contains(Locale.getDefault().language)) {
                Locale.getDefault().language
            } else {
                "en"
            }
            sharedPref.edit {
                putString("language_new", langCode)
            }
        }

        setLocale(this, Locale(langCode))
        getKey()
    }

}
