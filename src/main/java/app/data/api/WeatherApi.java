package app.data.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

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
    @POST("app/weather/realtime")
    Object realtime(
            @Body RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<WeatherInfo>>> continuation
    );

    /**
     * 获取逐日预报
     */
    @POST("app/weather/daily")
    Object daily(
            @Body RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<ForecastSummary>>> continuation
    );

    /**
     * 获取分钟级天气数据
     */
    @POST("app/weather/minutely")
    Object minutely(
            @Body RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<MinutelyResult>>> continuation
    );

    /**
     * 获取逐小时天气预报
     */
    @POST("app/weather/hourly")
    Object hourly(
            @Body RequestBody body,
            Continuation<? super ApiResponse2<ApiResponse<HourlyForecast>>> continuation
    );

}
