package app.calendar.api;

import kotlin.coroutines.Continuation;

import o0OOooo.O00O000.o0oo000O;

import app.almanac.model.AlmanacEntry;

public interface CalendarApi{
    // 定义网络接口
    @o0OOooo.O00O000.o00O0oo0_2("calInfo/v1")
    Object getCalendarInfo(@o0oo000O("date")String date, Continuation<? super ApiResponse<AlmanacEntry>> continuation);
}
