package app.model3.service

import androidx.fragment.app.Fragment

/** What a content plug-in answers to [HttpManager.fetch]: the page it made. */
interface AdRequest {
    val fragment: Fragment
}
