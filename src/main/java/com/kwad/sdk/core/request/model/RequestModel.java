/*
 * Holds twenty-four text fields, eight int fields, one long, a uaid string and a JSON array,
 * converted by the parser registered for this class. The ordinal names do not follow declaration
 * order, e.g. the seventh number sits between the thirteenth and fourteenth texts.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import org.json.JSONArray;

@KsJson
public class RequestModel extends ResponseModel {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public String seventhText;
    public String eighthText;
    public int firstNumber;
    public int secondNumber;
    public String ninthText;
    public String tenthText;
    public int thirdNumber;
    public int fourthNumber;
    public int fifthNumber;
    public int sixthNumber;
    public String eleventhText;
    public String twelfthText;
    public String thirteenthText;
    public int seventhNumber;
    public String fourteenthText;
    public String fifteenthText;
    public String sixteenthText;
    public String seventeenthText;
    /**
     * jsonEntries keeps a JSONArray as is. Like every field here it has no initializer, so an
     * unconverted model holds nulls and zeros.
     */
    public JSONArray jsonEntries;
    public String eighteenthText;
    public String uaid;
    public String nineteenthText;
    public int eighthNumber;
    public String twentiethText;
    public String twentyFirstText;
    public String twentySecondText;
    public long longNumber;
    public String twentyThirdText;
    public String twentyFourthText;
}
