/*
 * Shows the privacy policy web page in a WebView, with a toolbar whose up button closes the
 * screen. onCreate inflates the view binding, makes the toolbar the action bar and shows a
 * progress bar. A WebViewClient callback hides the progress bar once the page finishes loading.
 * Override configurations reach the activity only on Android 8.0 and later.
 */
package pt.dorririx.zsbmsmobile.privacy

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity() {

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      val binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
      val view = binding.root
      setContentView(view)

      setTitle(R.string.privacy_policy)
      setSupportActionBar(binding.include6.toolbar)

      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setDisplayShowHomeEnabled(true)

      binding.progressBarPP.visibility = View.VISIBLE
      binding.privacyPolicyWebView.webViewClient = object : WebViewClient() {
         override fun onPageFinished(view: WebView, url: String) {
            binding.progressBarPP.visibility = View.GONE
         }
      }
      binding.privacyPolicyWebView.loadUrl("https://www.app-vendor.example/privacypolicy")
   }

   /**
    * Below API 26 this returns before calling super, so any override configuration, such as a
    * locale, is not applied to this activity.
    */
   override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         return
      }
      super.applyOverrideConfiguration(overrideConfiguration)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         android.R.id.home -> {
            // The up arrow finishes the activity, running any shared-element return transition
            // first.
            supportFinishAfterTransition()
            return true
         }
      }
      return super.onOptionsItemSelected(item)
   }
}
