/*
 * Lets the user choose the app language: each of five buttons stores a language code, or null for
 * the default, through Utils.setLanguage. Then Utils.restartApp is called and this activity
 * finishes. The toolbar's up arrow closes the screen through supportFinishAfterTransition.
 */
package pt.dorririx.zsbmsmobile

import android.os.Bundle
import android.view.MenuItem

import pt.dorririx.zsbmsmobile.databinding.ActivityLanguageBinding
import pt.dorririx.zsbmsmobile.utils.Utils

class LanguageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set page title
        setTitle(R.string.navLanguage)

        setSupportActionBar(binding.includeToolbar.toolbar)
        // --- Enable back button AFTER inflation ---
        supportActionBar?.setDisplayHomeAsUpEnabled(true)  // Show back arrow
        supportActionBar?.setDisplayShowHomeEnabled(true)  // Show icon

        // --- Apply click listener to all language buttons ---
        listOf(
            binding.btnDefaultLang,
            binding.savePTButton,
            binding.saveENButton,
            binding.saveESButton,
            binding.saveFRButton
        ).forEach { button ->
            button.setOnClickListener {
                // All five buttons share one listener, so the clicked view's id selects the code
                // to store; an id matching no branch stores nothing but still reaches the restart
                // below.
                when (it.id) {
                    R.id.btn_default_lang -> Utils.setLanguage(this, null)
                    R.id.savePTButton -> Utils.setLanguage(this, "pt")
                    R.id.saveENButton -> Utils.setLanguage(this, "en")
                    R.id.saveESButton -> Utils.setLanguage(this, "es")
                    R.id.saveFRButton -> Utils.setLanguage(this, "fr")
                }
                // The restart runs only after setLanguage has returned, and finish then removes
                // this screen from the back stack.
                Utils.restartApp(this)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow; every item, including this one, is still
        // passed to the superclass.
        if (item.itemId == android.R.id.home) {
            // Handle back press
            supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }
}
