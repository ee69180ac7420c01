package com.kwad.sdk.ip.direct;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.HostProvider;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.SdkConfigService;
import com.kwad.sdk.service.api.SdkContextService;
import com.strings.codec.text.TextDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.StringDecoder;

public final class DirectIpManager {
   private static Handler handler;
   private static HandlerThread handlerThread;
   private static volatile boolean enabled;
   private static List<HttpDnsInfo.IpInfo> recommendIps;
   private static List<HttpDnsInfo.IpInfo> backUpIps;
   private static List<HttpDnsInfo.IpInfo> otherIps;
   private static List<IpResult> recommendNodes;
   private static List<IpResult> backUpNodes;
   private static PriorityBlockingQueue<IpResult> nodeQueue;
   private static IpResult currentNode;
   private static AtomicInteger failCount;
   private static volatile boolean refreshing;
   private static float recommendLatency;
   private static float backUpLatency;
   private static float otherLatency;
   // Source of the current node: 0 none, 1 recommend list, 2 backup list, 3 other list
   private static int type;
   private static int maxLatency;
   private static volatile boolean networkChangedAgain;
   private static volatile boolean firstNetworkEvent;

   static {
      DirectIpManager.recommendIps = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
      DirectIpManager.backUpIps = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
      DirectIpManager.otherIps = new CopyOnWriteArrayList<HttpDnsInfo.IpInfo>();
      DirectIpManager.recommendNodes = new CopyOnWriteArrayList<IpResult>();
      DirectIpManager.backUpNodes = new CopyOnWriteArrayList<IpResult>();
      DirectIpManager.nodeQueue = new PriorityBlockingQueue<IpResult>();
      DirectIpManager.failCount = new AtomicInteger(0);
      DirectIpManager.refreshing = false;
      DirectIpManager.recommendLatency = -1.0F;
      DirectIpManager.backUpLatency = -1.0F;
      DirectIpManager.otherLatency = -1.0F;
      DirectIpManager.type = 0;
      DirectIpManager.maxLatency = -1;
      DirectIpManager.networkChangedAgain = false;
      DirectIpManager.firstNetworkEvent = false;
   }

   private static NetworkMonitor.NetworkStateListener networkListener = new NetworkMonitor.NetworkStateListener() {
          @Override
          public final void onNetworkStateChanged(NetworkMonitor.NetworkState state) {
             LogManager.debug(StringDecoder.decode(new byte[]{},125), StringDecoder.decode(new byte[]{},118));
             if (DirectIpManager.firstNetworkEvent) {
                DirectIpManager.networkChangedAgain = true;
                LogManager.debug(StringDecoder.decode(new byte[]{},0), TextDecoder.decode(new byte[]{},3));
             } else {
                DirectIpManager.firstNetworkEvent = true;
             }
          }
   };

   private static Runnable refreshTask = new Runnable() {
      @Override
      public final void run() {
         doRefresh();
      }
   };

   private static void updateRecommendLatency(List<HttpDnsInfo.IpInfo> recommends) {
      collectNodes(recommends, DirectIpManager.recommendNodes);
      if (DirectIpManager.recommendNodes.isEmpty()) {
         return;
      }
      float sum = 0;
      for (IpResult node : DirectIpManager.recommendNodes) {
         sum += node.getRtt();
      }
      DirectIpManager.recommendLatency = sum / DirectIpManager.recommendNodes.size();
   }

   private static void updateBackUpLatency(List<HttpDnsInfo.IpInfo> backups) {
      collectNodes(backups, DirectIpManager.backUpNodes);
      int weightSum = 0;
      float weightedSum = 0;
      if (DirectIpManager.backUpNodes.isEmpty()) {
         return;
      }
      for (IpResult node : DirectIpManager.backUpNodes) {
         if (node == null) {
            continue;
         }
         weightSum += node.getWeight();
         weightedSum += node.getWeight() * node.getRtt();
      }
      if (weightSum == 0) {
         return;
      }
      DirectIpManager.backUpLatency = weightedSum / weightSum;
   }

   private static void pickQueueHead() {
      if (DirectIpManager.nodeQueue.isEmpty()) {
         return;
      }
      IpResult peek = DirectIpManager.nodeQueue.peek();
      if (peek.getRtt() < DirectIpManager.maxLatency) {
         DirectIpManager.currentNode = peek;
         LogManager.debug(TextDecoder.decode(new byte[]{},52), new StringBuilder(TextDecoder.decode(new byte[]{},229)).append(DirectIpManager.currentNode).toString());
         DirectIpManager.type = 3;
      }
   }

   private static void loadMaxLatency() {
      if (DirectIpManager.maxLatency != -1) {
         return;
      }
      SdkConfigService config = ServiceProvider.get(SdkConfigService.class);
      if (config != null) {
         DirectIpManager.maxLatency = config.getIpDirectMaxRtt();
      } else {
         DirectIpManager.maxLatency = 200;
      }
   }

   private static boolean canUseDirectIp() {
      if (DirectIpManager.networkChangedAgain) {
         LogManager.debug(TextDecoder.decode(new byte[]{},55), StringDecoder.decode(new byte[]{},11));
         return false;
      }
      int count = DirectIpManager.failCount.get();
      LogManager.debug(StringDecoder.decode(new byte[]{},38), new StringBuilder(TextDecoder.decode(new byte[]{},29)).append(count).toString());
      return count <= 3;
   }

   private static void incrementFailCount() {
      DirectIpManager.failCount.getAndIncrement();
      LogManager.debug(TextDecoder.decode(new byte[]{},75), new StringBuilder(TextDecoder.decode(new byte[]{},236)).append(DirectIpManager.failCount.intValue()).toString());
   }

   public static void scheduleReset() {
      if (!enabled) {
         return;
      }
      if (currentNode != null && !TextUtils.isEmpty(currentNode.getIp()) && handler != null) {
         handler.obtainMessage(2).sendToTarget();
      }
   }

   public static void resetState() {
      incrementFailCount();
      removeCurrentIpFromLists();
      removeCurrentFromNodes();
      DirectIpManager.type = 0;
      pickIp();
      refreshNodes();
   }

   private static void removeCurrentIpFromLists() {
      String current = (currentNode == null) ? "" : currentNode.getIp();
      if (TextUtils.isEmpty(current)) {
         return;
      }
      HttpDnsInfo.IpInfo targetRecommend = null;
      for (HttpDnsInfo.IpInfo item : recommendIps) {
         if (item != null && TextUtils.equals(current, item.ip)) {
            targetRecommend = item;
            break;
         }
      }
      if (targetRecommend != null) {
         recommendIps.remove(targetRecommend);
      }
      HttpDnsInfo.IpInfo targetBackUp = null;
      for (HttpDnsInfo.IpInfo item : backUpIps) {
         if (item != null && TextUtils.equals(current, item.ip)) {
            targetBackUp = item;
            break;
         }
      }
      if (targetBackUp != null) {
         backUpIps.remove(targetBackUp);
      }
      HttpDnsInfo.IpInfo targetOther = null;
      for (HttpDnsInfo.IpInfo item : otherIps) {
         if (item != null && TextUtils.equals(current, item.ip)) {
            targetOther = item;
            break;
         }
      }
      if (targetOther != null) {
         otherIps.remove(targetOther);
      }
   }

   private static void removeCurrentFromNodes() {
      if (currentNode == null) {
         return;
      }
      if (DirectIpManager.recommendNodes != null && !DirectIpManager.recommendNodes.isEmpty()) {
         boolean contains = DirectIpManager.recommendNodes.contains(currentNode);
         if (contains) {
            DirectIpManager.recommendNodes.remove(currentNode);
            LogManager.debug(StringDecoder.decode(new byte[]{},191), new StringBuilder(TextDecoder.decode(new byte[]{},103)).append(currentNode).toString());
         }
      }
      if (DirectIpManager.backUpNodes != null && !DirectIpManager.backUpNodes.isEmpty()) {
         boolean contains = DirectIpManager.backUpNodes.contains(currentNode);
         if (contains) {
            DirectIpManager.backUpNodes.remove(currentNode);
            LogManager.debug(StringDecoder.decode(new byte[]{},234), new StringBuilder(StringDecoder.decode(new byte[]{},73)).append(currentNode).toString());
         }
         // Also drop another backup node carrying the same IP
         IpResult client = null;
         for (IpResult node : DirectIpManager.backUpNodes) {
            if (node == null) {
               continue;
            }
            if (TextUtils.equals(node.getIp(), currentNode.getIp())) {
               client = node;
               LogManager.debug(StringDecoder.decode(new byte[]{},202), new StringBuilder(TextDecoder.decode(new byte[]{},121)).append(client.getIp()).toString());
               break;
            }
         }
         if (client != null) {
            DirectIpManager.backUpNodes.remove(client);
            LogManager.debug(TextDecoder.decode(new byte[]{},52), new StringBuilder(StringDecoder.decode(new byte[]{},124)).append(client).toString());
         }
      }
      IpResult peek = DirectIpManager.nodeQueue.peek();
      if (peek != null && peek == DirectIpManager.currentNode) {
         DirectIpManager.nodeQueue.poll();
      }
      DirectIpManager.currentNode = null;
   }

   private static void scheduleRefresh() {
      if (DirectIpManager.refreshing) {
         return;
      }
      if (DirectIpManager.handler != null) {
         DirectIpManager.handler.obtainMessage(1).sendToTarget();
      }
   }

   public static String getCurrentIp() {
      return (currentNode != null) ? currentNode.getIp() : "";
   }

   public static float getRecommendLatency() {
      return DirectIpManager.recommendLatency;
   }

   public static float getBackUpLatency() {
      return DirectIpManager.backUpLatency;
   }

   public static float getOtherLatency() {
      return DirectIpManager.otherLatency;
   }

   private static void refreshNodes() {
      loadMaxLatency();
      List<HttpDnsInfo.IpInfo> recommendsSnapshot = DirectIpManager.recommendIps;
      List<HttpDnsInfo.IpInfo> backupsSnapshot = DirectIpManager.backUpIps;
      clear();
      if (DirectIpManager.refreshing) {
         LogManager.debug(TextDecoder.decode(new byte[]{},95), TextDecoder.decode(new byte[]{},207));
         return;
      }
      LogManager.debug(StringDecoder.decode(new byte[]{},226), TextDecoder.decode(new byte[]{},178));
      DirectIpManager.refreshing = true;
      updateRecommendLatency(recommendsSnapshot);
      updateBackUpLatency(backupsSnapshot);
      if (DirectIpManager.recommendNodes.isEmpty() && DirectIpManager.backUpNodes.isEmpty()) {
         SdkConfigService config = ServiceProvider.get(SdkConfigService.class);
         if (config == null) {
            DirectIpManager.refreshing = false;
            return;
         }
         if (!config.isIpDirectOtherListEnabled()) {
            LogManager.debug(StringDecoder.decode(new byte[]{},14), TextDecoder.decode(new byte[]{},212));
            DirectIpManager.refreshing = false;
            return;
         }
         loadOtherNodes();
      }
      DirectIpManager.refreshing = false;
      LogManager.debug(TextDecoder.decode(new byte[]{},220), TextDecoder.decode(new byte[]{},211));
   }

   private static void pickIp() {
      boolean ok = selectNodeIp();
      if (!ok) {
         pickQueueHead();
      }
   }

   private static boolean selectNodeIp() {
      List<IpResult> recommend = DirectIpManager.recommendNodes;
      List<IpResult> backup = DirectIpManager.backUpNodes;
      if (!recommend.isEmpty()) {
         DirectIpManager.currentNode = recommend.get(new Random().nextInt(recommend.size()));
         LogManager.debug(TextDecoder.decode(new byte[]{},148), new StringBuilder(TextDecoder.decode(new byte[]{},249)).append(DirectIpManager.currentNode).toString());
         DirectIpManager.type = 1;
         return true;
      }
      if (backup.isEmpty()) {
         return false;
      }
      // Weighted random choice among backup nodes
      Random random = new Random();
      int totalWeight = 0;
      for (IpResult node : backup) {
         if (node == null) {
            continue;
         }
         totalWeight += node.getWeight();
      }
      if (totalWeight <= 0) {
         return false;
      }
      int idx = random.nextInt(totalWeight);
      int winnerIdx = 0;
      for (int i = 0; i < backup.size(); ++i) {
         if (backup.get(i) != null) {
            idx -= backup.get(i).getWeight();
         }
         if (idx < 0) {
            winnerIdx = i;
            break;
         }
      }
      DirectIpManager.currentNode = backup.get(winnerIdx);
      LogManager.debug(TextDecoder.decode(new byte[]{},214), new StringBuilder(TextDecoder.decode(new byte[]{},13)).append(DirectIpManager.currentNode).toString());
      DirectIpManager.type = 2;
      return true;
   }

   private static void loadOtherNodes() {
      List<HttpDnsInfo.IpInfo> others = DirectIpManager.otherIps;
      if (others.isEmpty()) {
         return;
      }
      for (HttpDnsInfo.IpInfo info : others) {
         if (info == null) {
            continue;
         }
         if (TextUtils.isEmpty(info.ip)) {
            continue;
         }
         boolean ok;
         IpResult node = IpNodeFactory.testIp(info.ip, DirectIpManager.maxLatency);
         ok = node.isSuccess();
         if (ok) {
            DirectIpManager.nodeQueue.offer(node);
         }
      }
      IpResult peek = DirectIpManager.nodeQueue.peek();
      if (peek != null) {
         DirectIpManager.otherLatency = peek.getRtt();
      }
   }

   public static void updateFromInfo(HttpDnsInfo info) {
      if (info == null) {
         return;
      }
      SdkConfigService config = ServiceProvider.get(SdkConfigService.class);
      if (config == null) {
         LogManager.warn(TextDecoder.decode(new byte[]{},211), TextDecoder.decode(new byte[]{},67));
         return;
      }
      boolean allowed = config.isIpDirectEnabled();
      DirectIpManager.enabled = allowed;
      LogManager.debug(TextDecoder.decode(new byte[]{},252), new StringBuilder(StringDecoder.decode(new byte[]{},52)).append(allowed).toString());
      if (!allowed) {
         return;
      }
      LogManager.debug(TextDecoder.decode(new byte[]{},198), info.toString());
      recommendIps = info.recommendList;
      backUpIps = info.backUpList;
      otherIps = info.otherList;
      if (recommendIps.isEmpty() && backUpIps.isEmpty() && otherIps.isEmpty()) {
         LogManager.warn(StringDecoder.decode(new byte[]{},159), StringDecoder.decode(new byte[]{},21));
         return;
      }
      init();
      scheduleRefresh();
   }

   private static void collectNodes(List<HttpDnsInfo.IpInfo> ips, List<IpResult> out) {
      if (ips == null) {
         return;
      }
      for (HttpDnsInfo.IpInfo info : ips) {
         if (info == null) {
            continue;
         }
         if (TextUtils.isEmpty(info.ip)) {
            continue;
         }
         LogManager.debug(StringDecoder.decode(new byte[]{},141), info.toString());
         IpResult node = IpNodeFactory.testIp(info.ip, DirectIpManager.maxLatency);
         node.setWeight(info.weight);
         boolean usable = node.isSuccess();
         if (usable) {
            if (node.getRtt() < DirectIpManager.maxLatency) {
               out.add(node);
            }
         }
      }
   }

   private static void clear() {
      DirectIpManager.recommendNodes.clear();
      DirectIpManager.backUpNodes.clear();
      DirectIpManager.nodeQueue.clear();
   }

   @Nullable
   public static String getDirectIp(String host) {
      if (!enabled) {
         LogManager.debug(TextDecoder.decode(new byte[]{},240), StringDecoder.decode(new byte[]{},73));
         return "";
      }
      boolean changed = isHostChanged(host);
      if (changed) {
         LogManager.debug(StringDecoder.decode(new byte[]{},194), new StringBuilder(StringDecoder.decode(new byte[]{},122)).append(host).toString());
         return "";
      }
      boolean can = canUseDirectIp();
      if (!can) {
         LogManager.debug(TextDecoder.decode(new byte[]{},29), StringDecoder.decode(new byte[]{},210));
         return "";
      }
      String ip = getCurrentIp();
      LogManager.debug(TextDecoder.decode(new byte[]{},118), new StringBuilder(StringDecoder.decode(new byte[]{},253)).append(ip).toString());
      return ip;
   }

   private static boolean isHostChanged(String requestHost) {
      boolean mismatch = !TextUtils.equals(new StringBuilder(StringDecoder.decode(new byte[]{},45)).append(requestHost).toString(), HostProvider.getHostUrl());
      if (mismatch) {
         LogManager.debug(TextDecoder.decode(new byte[]{},254), new StringBuilder(StringDecoder.decode(new byte[]{},86)).append(HostProvider.getHostUrl()).append(StringDecoder.decode(new byte[]{},101)).append(requestHost).toString());
      }
      return mismatch;
   }

   public static int getType() {
      return DirectIpManager.type;
   }

   private static void init() {
      if (DirectIpManager.handlerThread != null) {
         return;
      }
      DirectIpManager.handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{},77));
      DirectIpManager.handlerThread.start();
      DirectIpManager.handler = new Handler(DirectIpManager.handlerThread.getLooper()) {
         @Override
         public final void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
               case 1:
                  doRefresh();
                  doPick();
                  break;
               case 2:
                  resetState();
                  break;
               default:
                  break;
            }
         }
      };
      SdkContextService context = ServiceProvider.get(SdkContextService.class);
      if (context == null) {
         return;
      }
      NetworkMonitor.getInstance().registerListener(context.getContext(), DirectIpManager.networkListener);
   }

   public static void doRefresh() {
      refreshNodes();
   }

   public static void doPick() {
      pickIp();
   }
}
