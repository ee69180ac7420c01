/*
 * Registers this class with DRouter as a ServiceMarker provider, with cache set to 2. Its
 * constructor is its only behaviour here.
 */
package app.binder.screen.service;

import androidx.lifecycle.MutableLiveData;

import com.didi.drouter.annotation.Service;

import app.config.service.ServiceMarker;

@Service(function = {ServiceMarker.class}, cache = 2)
public final class LiveDataStore
    implements ServiceMarker {

  public LiveDataStore() {
    // 创建的 LiveData 未被保存引用
    new MutableLiveData<>();
    new MutableLiveData<>();
    new MutableLiveData<>();
  }

}
