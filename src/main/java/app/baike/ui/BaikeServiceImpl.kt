/*
 * Registers an Identifiable service with DRouter that returns a fixed title and id.
 */
package app.baike.ui

import app.model.Identifiable
import com.didi.drouter.annotation.Service

@Service(function = [Identifiable::class])
class BaikeServiceImpl: Identifiable {
    override fun getTitle(): String = "/weather/cp/baike_1"
    override fun getId(): Any = "002015001"
}
