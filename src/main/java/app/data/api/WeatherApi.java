package app.data.api;

import kotlin.coroutines.Continuation;

import o0OOooo.O00O000.ooOoooO0_2;

import okhttp3.RequestBody;

import app.net.response.ApiResponse;
import app.net.response.ApiResponse2;
import app.weather.data.model.WeatherInfo;
import app.weather.data.model.airquality.ForecastSummary;
import app.weather.hourly.HourlyForecast;
import app.weather.summary.MinutelyResult;

/**
 * 天气相关接口定义
 */
public interface WeatherApi {

    /**
     * 获取当前气象
     */
    @ooOoooO0_2("app/weather/realtime")
    Object realtime(
            @o0OOooo.O00O000.OooOOoo RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<WeatherInfo>>> continuation
    );

    /**
     * 获取逐日预报
     */
    @ooOoooO0_2("app/weather/daily")
    Object daily(
            @o0OOooo.O00O000.OooOOoo RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<ForecastSummary>>> continuation
    );

    /**
     * 获取分钟级天气数据
     */
    @ooOoooO0_2("app/weather/minutely")
    Object minutely(
            @o0OOooo.O00O000.OooOOoo RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<MinutelyResult>>> continuation
    );

    /**
     * 获取逐小时天气预报
     */
    @ooOoooO0_2("app/weather/hourly")
    Object hourly(
            @o0OOooo.O00O000.OooOOoo RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<HourlyForecast>>> continuation
    );

}
