package com.kwad.components.ad.reward;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class RewardDialogHelper {

    @KsJson
    public static class RewardDialogHolder extends ResponseModel {
        public int style;
        public String title;
        public String firstText;
        public String secondText;
        public String thirdText;
        public String fourthText;
        public String fifthText;
        public String sixthText;
        public String seventhText;
        public String eighthText;
    }
}
