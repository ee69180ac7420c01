package app.push.scenario

import app.core.startup.Logger2
import cn.jpush.android.scenarios.api.JScenarios

/** The scenarios SDK's callback: each scenario the push service sends is logged under the push tag. */
class HttpManager : JScenarios.CallBack {
    override fun onScenario(name: String, data: String) {
        Logger2.info(ScenarioManager.tag, "$name $data")
    }
}
