package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.text.crypto.StringDecoder;
import com.common.util.text.TextDecoder;
import com.ljs.qsztq.R;
import com.obrotix.DownloadReceiver;

import java.io.File;
import java.util.HashMap;

/**
 * 通知栏帮助类
 * 封装了Notification的基本操作
 */
public class NotificationHelper {

  private static  NotificationHelper instance;
  public static final int TYPE_SIMPLE =1;
  public static final int TYPE_PROGRESS =3;
  private RemoteViews remoteViews;
  private int iconRes  = R.drawable.daf;
  private HashMap<String,File> files;
  public static final int PRIORITY_LOW =1;
  public static final int PRIORITY_MAX =4;
  public static final int PRIORITY_HIGH =PRIORITY_MAX -1;
  public static final int STYLE_PLAIN =2;
  public static final String DECODED_TEXT = TextDecoder.decode(new byte[]{}, 102);
  public static final int STYLE_CUSTOM =STYLE_PLAIN  ;
  private Notification notification;
  private Context context;
  private HashMap<String,String> notificationIds;

  private NotificationHelper(Context context) {
    notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 116));
    this.context = context;
    this.notificationIds = new HashMap<>();
    this.files = new HashMap<>();
  }

  private  NotificationManager notificationManager;
  private   NotificationCompat.Builder builder =null;

  private NotificationCompat.Builder createPlainBuilder(Context context, int id, String title, String contentText,String notificationId,int iconRes,int type) {

    Intent resultIntent = new Intent(context, DownloadReceiver.class);
    resultIntent.setAction(TextDecoder.decode(new byte[]{}, 20));
    resultIntent.putExtra(TextDecoder.decode(new byte[]{}, 187), type );
    resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 82), id );
    resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 151), notificationId );
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,id,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
      channel.setDescription(contentText);
      channel.enableVibration(false);
      channel.setSound(null, null);
      channel.setVibrationPattern(null);
      notificationManager.createNotificationChannel(channel);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(id));
    builder.setContentTitle(title)
            .setContentText(contentText)
            .setSmallIcon(iconRes)
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes))
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_LOW)
            .setDefaults(8)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true);
    return builder;

  }

  /**
   * 取id哈希值
   * @param id 通知编号
   * @return 通知编号哈希值
   */
  private int hashId(String id) {

   return  (int) (0xffffffff & hash(id.getBytes()));
  }

  private NotificationCompat.Builder createRemoteBuilder(Context context, int id, String title, String contentText, String notificationId, int iconRes,int type) {

    remoteViews = new RemoteViews(context.getPackageName(),R.layout.h9u);
    remoteViews.setImageViewResource(R.id.odv,iconRes);
    remoteViews.setTextViewText(R.id.gcn,title);
    remoteViews.setTextViewText(R.id.jab,contentText);
    Intent resultIntent = new Intent(context, DownloadReceiver.class);
    resultIntent.setAction(TextDecoder.decode(new byte[]{}, 103));
    resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 8), type );
    resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 60), id );
    resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 168), notificationId );
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
      channel.setDescription(contentText);
      channel.enableVibration(false);
      channel.setSound(null, null);
      channel.setVibrationPattern(null);
      notificationManager.createNotificationChannel(channel);
    }
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,id,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(id));
    builder.setContentTitle(title)
            .setContentText(contentText)
            .setSmallIcon(iconRes)
            .setWhen(System.currentTimeMillis())
            .setChannelId(String.valueOf(id))
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),iconRes))
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_LOW)
            .setCustomContentView(remoteViews)
            .setContent(remoteViews).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(true);
    return  builder;

  }


  public static NotificationHelper getInstance(Context context) {
    if (instance == null) {
      instance = new NotificationHelper(context);
    }
    return instance;
  }

  /**
   * 取消通知
   * 允许的情况取消
   *
   * @param id 待取消的通知编号
   */

  public void cancel(int id) {
    if (notificationManager != null) {
      notificationManager.cancel(id); //取消通知
      notificationIds.remove(String.valueOf(id));
    }
  }

  /**
   * 以4位为基数进行hash运算
   *
   * @param bt 待计算的字节
   * @return 哈希值
   */
  public long hash(byte[] bt) {
    long hash = 0;
    int len = bt.length;
    for (int i = 0; i < len; i++) {
      hash = (hash << 4) + (bt[i] & 0xff);
      long G = 0xf0000000 & hash;
      if (G != 0) {
        hash ^= G >> 24;
        hash ^= G;
      }
    }
    return hash;
  }


  /**
   * 将通知置为完成状态，并记录对应的文件
   */
  public void completeDownload(File file ,String hash) {
    if (notificationManager != null && builder != null) {
      if (remoteViews != null){
        remoteViews.setViewVisibility(R.id.lgj,View.GONE);
        remoteViews.setTextViewText(R.id.gcn, TextDecoder.decode(new byte[]{}, 164));
        remoteViews.setViewVisibility(R.id.jab,View.VISIBLE);
        remoteViews.setProgressBar(R.id.lgj,100,100,false);

      }else {
        builder.setContentText(TextDecoder.decode(new byte[]{}, 249));
        builder.setProgress(100, 100, false);
      }
      String id = TextDecoder.decode(new byte[]{}, 65);
      if (notificationIds != null &&!TextUtils.isEmpty(hash)  && notificationIds.containsKey(hash)){
         id= notificationIds.get(hash);
      }

      if ( !TextUtils.isEmpty(id)) {
        notificationManager.notify(Integer.parseInt(id), builder.build());
      }
      files.put(hash,file);
    }
  }

  /**
   * 更新进度
   *
   * @param progress 进度
   * @param id       进度绑定的通知编号
   */
  public void updateProgress(int progress, String id) {
    if (notificationManager != null && builder != null) {
      if (remoteViews != null){
        remoteViews.setViewVisibility(R.id.lgj,View.VISIBLE);
        remoteViews.setViewVisibility(R.id.jab,View.GONE);
        remoteViews.setProgressBar(R.id.lgj,100,progress,false);
      }else {
        builder.setContentText((progress + TextDecoder.decode(new byte[]{}, 235)));
        builder.setProgress(100, progress, false);
        if (progress>= 100) {
          builder.setContentText(TextDecoder.decode(new byte[]{}, 45));
        }
      }
      String cId = notificationIds.get(id);
      if (!TextUtils.isEmpty(cId)) {
        notificationManager.notify(Integer.parseInt(cId), builder.build());
      }
    }
  }


  public  File getFile(String hash) {
    return files.get(hash);
  }

  public void removeNotification(String notificationId) {
    if (notificationManager != null ){
      String id = notificationIds.get(notificationId);
      if (!TextUtils.isEmpty(id)) {
        notificationManager.cancel(Integer.parseInt(id));
        notificationIds.remove(notificationId);
      }
      files.remove(notificationId);
    }
  }

  /**
   * 更新标题,id指定元素更新
   *
   * @param newTitle 新标题
   * @param id       通知编号
   */
  public void updateTitle(String newTitle,String id) {
    if (notificationManager != null && builder != null){
      if (remoteViews != null){
        remoteViews.setTextViewText(R.id.gcn,newTitle);
      }else {
        builder.setContentTitle(newTitle);
      }
      id = notificationIds.get(id);
      if (!TextUtils.isEmpty(id)) {
        notificationManager.notify(Integer.parseInt(id), builder.build());
      }

    }

  }

  /**
   * 设置之后创建的通知所用的图标
   * @param icon 图标资源
   */
  public void setIcon(int icon){
    this.iconRes = icon;
  }

  /**
   * 更新大图标
   *
   * @param icon 图标
   * @param id   通知编号
   */
  public void updateLargeIcon(Bitmap icon,String id) {
    if (notificationManager != null && builder !=null){
        builder.setLargeIcon(icon);
        id = notificationIds.get(id);
        if (!TextUtils.isEmpty(id)) {
          notificationManager.notify(Integer.parseInt(id), builder.build());
        }
    }
  }

  /**
   * 显示通知栏
   *
   * @param title          通知标题
   * @param contentText    通知内容
   * @param notificationId 通知Id
   * @param type           随点击广播传递的类型
   * @param style          通知样式
   */
  public void show(String title, String contentText, String notificationId, int type,int style) {
    if (!TextUtils.isEmpty(notificationId)) {
      int  id  = hashId(notificationId);
      notificationIds.put(notificationId, String.valueOf(id));
      if (style == STYLE_CUSTOM) {
        this.builder =  createRemoteBuilder(context,id,title,contentText,notificationId,this.iconRes,type);
      } else if (style != 3) {
        this.builder =  createPlainBuilder(context,id,title,contentText,notificationId,this.iconRes,type);
      }
      // 样式 3 沿用当前的 builder

      notification = builder.build();
      cancel(id);
      notificationManager.notify(id, notification);

    }
  }

  public   Notification getNotification() {
        return notification;
  }
}
