/*
 * Retrofit interface that fetches almanac data for a date query as a Kotlin suspend call, through
 * the continuation parameter.
 */
package app.calendar.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.almanac.model.AlmanacEntry;

public interface CalendarApi{
    // 定义网络接口
    @GET("calInfo/v1")
    Object getCalendarInfo(@Query("date")String date, Continuation<? super ApiResponse<AlmanacEntry>> continuation);
}
