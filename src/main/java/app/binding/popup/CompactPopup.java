/*
 * Builds a small popup that takes no input, for the WallpaperPopup base. createPopupWindow
 * inflates a layout through the system service it casts to LayoutInflater and wraps the view in a
 * transparent PopupWindow sized to its content, while getOffset and getGravity supply bottom-edge
 * placement values.
 */
package app.binding.popup;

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

public final class CompactPopup extends WallpaperPopup {

  @Override
  @NotNull
  public PopupWindow createPopupWindow() {
    Object systemService = WallpaperKeeper.INSTANCE.getApplicationContext().getSystemService(
        StringDecoder.decode(new byte[]{}, 101));
    if (systemService != null) {
      View view = ((LayoutInflater) systemService).inflate(R.layout.afa, null);
      // -2 is WRAP_CONTENT for width and height; the focusable flag passed here is cleared on the
      // next line.
      PopupWindow popupWindow = new PopupWindow(view, -2, -2, true);
      popupWindow.setFocusable(false);
      popupWindow.setTouchable(false);
      popupWindow.setBackgroundDrawable(new ColorDrawable(0));
      return popupWindow;
    }
    throw new NullPointerException(StringDecoder.decode(new byte[]{}, 50));
  }

  @Override
  @NotNull
  public Pair<Integer, Integer> getOffset() {
    return new Pair(140, 0);
  }

  @Override
  public int getGravity() {
    return Gravity.BOTTOM;
  }
}
