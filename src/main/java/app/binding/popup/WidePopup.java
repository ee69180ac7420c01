/*
 * Builds a full-size popup that takes no input, for the WallpaperPopup base. createPopupWindow
 * inflates a layout through the system service it casts to LayoutInflater and wraps it in a
 * transparent PopupWindow, placed centred with no offset.
 */
package app.binding.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ljs.qsztq.R;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.binding4.WallpaperKeeper;
import app.util.text.crypto.decode.StringDecoder;

public final class WidePopup extends WallpaperPopup {

  @Override
  @NotNull
  public PopupWindow createPopupWindow() {
    Object systemService = WallpaperKeeper.INSTANCE.getApplicationContext().getSystemService(
        StringDecoder.decode(new byte[]{
        }, 156));
    if (systemService != null) {
      View popView = ((LayoutInflater) systemService).inflate(R.layout.b3n, null);
      // -1 is MATCH_PARENT, so the window fills its parent in both directions; the focusable
      // argument is overridden just below.
      PopupWindow popupWindow = new PopupWindow(popView, -1, -1, true);
      popupWindow.setFocusable(false);
      // With touch disabled, touches go to the window underneath instead of this overlay.
      popupWindow.setTouchable(false);
      // 设置背景
      popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      return popupWindow;
    }
    throw new NullPointerException(StringDecoder.decode(new byte[]{
    }, 119));
  }

  @Override
  @NotNull
  public Pair<Integer, Integer> getOffset() {
    return new Pair(0, 0);
  }

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }
}
