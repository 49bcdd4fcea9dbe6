/*
 * Runs the subscribing (receive) side of a WebRTC link, where server-described tracks are pulled
 * into a local peer connection. The public entry points only check the closed state and then post
 * work to `handler`, so subscribe, unsubscribe and profile updates run one after another. The
 * first subscribe calls `prepareOffer()` to open the link. Each later change sends a signaling
 * request, updates `subscribedConsumers`, then rebuilds an offer from `remoteSdp` for every
 * subscribed consumer and negotiates it again with setRemoteDescription, createAnswer and
 * setLocalDescription. Failures are retried after one second, parked in `pendingConsumers` until
 * signaling is authorized again, or passed to `postError`.
 */
package app.media.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.qiniu.droid.rtn.sdp.SubRemoteSdp;

import app.rtc.qos.ErrorReporter;
import app.rtc.qos.EventLog;
import app.rtc.peer.Consumer;
import app.rtc.signal.RpcMessageListener;
import app.rtc.signal.SignalClient;
import app.rtc.signal.SignalMessageType;
import i.q.b.b.engine.ErrorResult;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.FrameDecryptorImpl;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class RtcSubTransport extends RtcConnection {

  private static final String TAG = "RTCSubTransport";

  /**
   * Consumers the server accepted with status true, keyed by track id. Every rebuilt offer is made
   * from all of its values, and `c(...)` looks up incoming tracks here.
   */
  private Map<String, Consumer> subscribedConsumers;
  /**
   * Consumers deferred while signaling was not authorized, keyed by track id.
   * `handlePendingTracks()` drains them, and removal requests can cancel them before they are ever
   * sent.
   */
  private Map<String, Consumer> pendingConsumers;

  /**
   * Receives the server's link description through `c(...)` or `d(...)`. Its `e(...)` result,
   * built from a tracks JSON object, is the offer passed to setRemoteDescription.
   */
  private SubRemoteSdp remoteSdp;

  public RtcSubTransport(SignalClient signalClient,
      TrackEventListener listener,
      @NonNull String connId,
      @NonNull PeerConnectionFactory factory,
      boolean isAutoReconnect) {
    super(TAG, signalClient, listener, connId, factory, isAutoReconnect);

    // 创建参数对象
    String streamId = "receive-stream-" + SdkUtils.generateId();
    // The stream id is "receive-stream-" followed by a generated id, so each transport instance
    // gets its own.
    remoteSdp = new SubRemoteSdp(connId, streamId);

    // 保存订阅的轨道
    subscribedConsumers = new HashMap<>();

    // 待拉取的轨道
    pendingConsumers = new HashMap<>();
  }

  /**
   * Posts the subscribe request to the handler, which runs it on its thread after any tasks
   * already queued. All retry paths also come back through this method.
   */
  public void addConsumers2(final List<Consumer> optTrackCandidates){
    Logging.b(TAG, "addConsumers()");
    if (isClosed()) {
      return;
    }

    handler.post(()->{
      handleAddConsumers(optTrackCandidates);
    });
  }

  /**
   * Makes sure the sub-pc exists and then subscribes the tracks, turning each error code into one
   * reaction. Code 20102 is deferred, 20400 and 20300 are reported as 20501, 10055 is retried
   * after 1000 ms, and anything else is posted unchanged.
   */
  private void handleAddConsumers(final List<Consumer> optTrackCandidates){
    if (isClosed()) {
      return;
    }

    // 尝试创建拉流连接
    if (!hasRemoteHash()) {
      // Runs only while no remote hash is set, so the link is created lazily on the first
      // subscribe and again after a disconnect clears the hash.
      final ErrorResult errorResult = prepareOffer();
      if (errorResult != null && !errorResult.isSuccess()) {
        final int errorCode = errorResult.getCode();
        // Code 20102 is also what `setRemoteSdpAndAwaitConnected` returns when no sub-pc
        // notification arrives within its wait.
        if (errorCode == 20102) {
          Logging.o(TAG, errorResult.toString());
          deferConsumers(optTrackCandidates);
        } else if (errorCode == 20400
            || errorCode == 20300) {
          Logging.d(TAG, "sub-pc, param error, sdk dev, please check!!!!");
          postError(new ErrorResult(20501, errorResult.getMessage()));
        } else if (errorCode == 10055){
          Logging.o(TAG, errorResult.toString());
          // The retry re-enters `addConsumers2`, so the closed check and a fresh `prepareOffer()`
          // attempt run again after the delay.
          handler.postDelayed(() -> retryAddConsumersAfterTransportError(optTrackCandidates), 1000);
        } else {
          postError(errorResult);
        }
        // No tracks are subscribed after any setup failure. Each handled branch already scheduled,
        // deferred or reported them.
        return;
      }
    }

    // 执行订阅流程
    // 如果候选轨道为空，直接退出
    if (optTrackCandidates == null || optTrackCandidates.isEmpty()) {
      Logging.b(TAG, "sub-tracks, skip sub empty consumers");
      return;
    }

    // Checked again because `prepareOffer()` can return null after an interrupt, which passes the
    // failure test above without setting the remote hash.
    if (!hasRemoteHash()) {
      Logging.d(TAG, "sub-tracks, skip because of failure when creating sub-pc");
      return;
    }

    // A null result also passes this test, so an interrupted subscribe triggers no retry or error
    // report.
    final ErrorResult errorResult = addConsumersInternal2(optTrackCandidates);
    if (errorResult != null && !errorResult.isSuccess()) {
      final int errorCode = errorResult.getCode();
      if (errorCode == 20102) {
        Logging.o(TAG, errorResult.toString());
        deferConsumers(optTrackCandidates);
      } else if (errorCode == 20400
          || errorCode == 20300) {
        Logging.d(TAG, "sub tracks, state error, sdk dev, please check!!!!");
        postError(new ErrorResult(20501, errorResult.getMessage()));
      } else if (errorCode == 10055){
        Logging.o(TAG, errorResult.toString());
        handler.postDelayed(() -> retryAddConsumersOnTimeout(optTrackCandidates), 1000);
      } else if (errorCode == 10062) {
        Logging.o(TAG, errorResult.toString());
        handler.postDelayed(() -> retryAddConsumersOnBusy(optTrackCandidates), 1000);
      } else {
        postError(errorResult);
      }
    }
  }

  /**
   * The three retry helpers do the same thing: each sends the list back through `addConsumers2`.
   */
  private void retryAddConsumersAfterTransportError(final List<Consumer> consumers){
    addConsumers2(consumers);
  }

  private void retryAddConsumersOnTimeout(final List<Consumer> consumers){
    addConsumers2(consumers);
  }

  private void retryAddConsumersOnBusy(final List<Consumer> consumers){
    addConsumers2(consumers);
  }

  // -- 添加消费者
  private static final int ON_GET_SUB_PC_RESPONSE_TIMEOUT = 6000;

  /**
   * Passes the answer to `peerConnection.J` and blocks for up to 6000 ms. The wait ends early when
   * the observer's failure callback or a matching ON_SUB_PC_CONNECTED or ON_SUB_PC_DISCONNECTED
   * message counts the latch down. Success is recorded only by the connected message, never by the
   * observer.
   */
  @WorkerThread
  private Result<Boolean> setRemoteSdpAndAwaitConnected(final SessionDescription answer, final String pcid) throws InterruptedException {
    if (eventLog != null) {
      eventLog.logSdp("setLocalDescription", getLocalId(), System.currentTimeMillis(), EventLog.describeSdp(answer));
    }

    // 创建同步信号
    final CountDownLatch latch = new CountDownLatch(1);
    final Result<Boolean> result = new Result<>();

    // 注册监听，等待会话建立完成
    RpcMessageListener messageListener = (messageType, data) -> onSubPcNotification(pcid, result, latch, messageType, data);
    List<SignalMessageType> signalTypes = Arrays.asList(
        SignalMessageType.ON_SUB_PC_CONNECTED,
        SignalMessageType.ON_SUB_PC_DISCONNECTED);
    // The listener is registered before the answer is applied, so a notification that arrives
    // quickly is not missed.
    signaling.addListener(new HashSet<>(signalTypes), messageListener);

    // 设置远程描述信息，构建连接
    SdpObserver sdpObserver = new SdpObserver() {
      @Override
      public void m(SessionDescription sessionDescription) {
        // don't care
      }

      // The success callback only logs, so reaching it does not end the wait on the latch.
      @Override
      public void q() {
        Logging.b(TAG, "sub-pc, setRemoteDescription success");
        if (eventLog != null) {
          eventLog.logSdp("setLocalDescriptionOnSuccess", getLocalId(), System.currentTimeMillis(), "");
        }
      }

      @Override
      public void e(String s) {
        // don't care
      }

      // Sets error 20300 and releases the wait. A later countDown from a notification has no
      // effect once the latch is at zero.
      @Override
      public void p(String s) {
        result.error = new ErrorResult(20300, s);
        latch.countDown();
      }
    };
    // The latch wait returns after the timeout even if nothing arrives, and the listener is
    // removed in both cases.
    peerConnection.J(sdpObserver, answer);

    // 等待异步通知
    latch.await(ON_GET_SUB_PC_RESPONSE_TIMEOUT, TimeUnit.MILLISECONDS);
    signaling.removeListener(messageListener);

    // 监听会话错误，检查响应超时
    if (result.value == null && result.error == null) {
      // Neither a value nor an error means the wait timed out. Code 20102 sends the caller into
      // `deferConsumers`.
      result.error = new ErrorResult(20102,
          "no sub-pc notification");
    }

    return result;
  }

  /**
   * Static, so it touches only the result and latch passed in. Messages are filtered by pcid, so a
   * notification for another connection never releases this wait.
   */
  private static void onSubPcNotification(String pcid, Result<Boolean> result, CountDownLatch latch, SignalMessageType messageType, JSONObject data) {
    String pcidNotify = data.optString("pcid");
    // An empty or missing pcid is treated as a mismatch. `optString` returns an empty string when
    // the key is absent.
    if (TextUtils.isEmpty(pcidNotify) || !pcidNotify.equals(pcid)) {
      Logging.d(TAG, "sub-pc, receive message doesn't belong to me.");
      return;
    }

    Logging.b(TAG, "sub-pc, " + messageType.getValue());
    // Any other accepted type, which here means ON_SUB_PC_DISCONNECTED, becomes error 20300.
    if (messageType == SignalMessageType.ON_SUB_PC_CONNECTED) {
      result.value = true;
    } else {
      result.error = new ErrorResult(20300, "sub-pc, " + messageType.getValue());
    }

    latch.countDown();
  }

  /**
   * Sends SUB_TRACKS for the candidates and records the accepted ones in `subscribedConsumers`. It
   * then renegotiates with an offer covering every subscribed consumer, not just the new ones.
   * Example: with A already subscribed and a reply accepting B but rejecting C, the new offer
   * lists A and B.
   */
  @WorkerThread
  private ErrorResult addConsumersInternal2(final List<Consumer> optTrackCandidates) {
    Logging.b(TAG, "addConsumersInternal()");

    try {
      if (peerConnection == null) {
        return new ErrorResult(20300, "fail to get peerConnection");
      }

      // 收集候选轨道
      Map<String, Consumer> trackCandidates = new HashMap<>();
      // Keyed by track id, so for duplicate ids the last candidate wins and only one request entry
      // is sent.
      for (Consumer candidate : optTrackCandidates) {
        String trackId = candidate.getTrackId();
        trackCandidates.put(trackId, candidate);
      }

      Logging.b(TAG, "sub-tracks, sendSubTracksMessage");
      JSONObject subTracksMessage = new JSONObject();
      // The `true` argument includes profile data, unlike the `false` used for unsubscribing.
      JsonUtils.putJsonSafely(subTracksMessage, "tracks", Consumer.toJsonArrayWithProfiles(trackCandidates.values(), true));

      long startTime = System.currentTimeMillis();
      // The report is sent on both success and failure, before the failure check.
      Result<JSONObject> signalResult = sendSignal(SignalMessageType.SUB_TRACKS, subTracksMessage);
      ErrorReporter.getInstance().reportSubTracks(startTime, System.currentTimeMillis(), signalResult.error, signalResult.value);
      if (signalResult.isFailed()) {
        return signalResult.error;
      }

      Logging.b(TAG, "sub-tracks, handleSubTracksResponse");
      JSONArray tracks = signalResult.value.optJSONArray("tracks");
      // An empty reply is code 20400, which the caller reports as 20501.
      if (tracks == null || tracks.length() == 0) {
        return new ErrorResult(20400, "sub-tracks, response empty tracks");
      }

      // 统计订阅成功的轨道
      List<Consumer> successfulTracks = new ArrayList<>();
      for (int i = 0; i < tracks.length(); i++) {
        JSONObject track = tracks.optJSONObject(i);
        if (track == null) {
          continue;
        }

        // 解析响应参数
        String trackId = track.optString("trackid");
        // `optBoolean` yields false when "status" is missing, so such a track counts as rejected.
        boolean trackStatus = track.optBoolean("status");
        JSONObject rtpParameters = track.optJSONObject("rtpparams");

        // 检查轨道有效性
        Consumer consumer = trackCandidates.get(trackId);
        if (consumer == null) {
          Logging.o(TAG, "sub-tracks, can't find track in candidates");
          continue;
        }

        // Rejected or unknown tracks are skipped one by one, so one bad entry does not fail the
        // others.
        if (!trackStatus) {
          Logging.d(TAG, "sub-tracks, status fail for track it's trackId: " + trackId);
          continue;
        }

        // 更新 RTP 参数
        consumer.setRtpParameters(rtpParameters);
        // The consumer is stored before the renegotiation below, so it stays in the map even if a
        // later SDP step fails.
        successfulTracks.add(consumer);

        // 记录已订阅轨道
        subscribedConsumers.put(trackId, consumer);
      }

      // 空轨道意味着所有轨道订阅失败
      if (successfulTracks.isEmpty()) {
        // Code 0 with a skip message, returned when the reply accepted no track.
        return new ErrorResult(0, "sub-tracks, skip for empty candidates.");
      }

      // 根据轨道参数，创建远端描述信息
      Logging.b(TAG, "sub-tracks, createOfferSdp");
      JSONObject subTrackParamsMessage = new JSONObject();
      // Built from all of `subscribedConsumers`, so tracks subscribed earlier stay in the
      // negotiated description.
      JsonUtils.putJsonSafely(subTrackParamsMessage, "tracks", Consumer.toJsonArray(subscribedConsumers.values()));
      SessionDescription offerSdp = remoteSdp.e(subTrackParamsMessage.toString());

      // 提交 SDP 到 SDK，开启连接，拉流
      Logging.b(TAG, "sub-tracks, setRemoteDescription");
      // These three steps always run in this order: remote offer, then answer, then local
      // description. Each step returns its own error at once.
      Result<Boolean> setRemoteResult = setRemoteDescription(offerSdp);
      if (setRemoteResult.isFailed()) {
        return setRemoteResult.error;
      }

      // 创建本地描述信息
      Logging.b(TAG, "sub-tracks, createAnswer");
      Result<SessionDescription> createAnswerResult = createAnswer(RtcConnection.createMediaConstraints());
      if (createAnswerResult.isFailed()) {
        return createAnswerResult.error;
      }

      // 设置本地描述信息
      Logging.b(TAG, "sub-tracks, setLocalDescription");
      Result<Boolean> setLocalResult = setLocalDescription(createAnswerResult.value);
      if (setLocalResult.isFailed()) {
        return setLocalResult.error;
      }

      // 通知上层订阅成功
      if (observer != null) {
        // Reached only after every negotiation step succeeded. It receives just the tracks
        // accepted by this call.
        observer.onSendersRemoved(successfulTracks);
      }
    } catch (InterruptedException e) {

      e.printStackTrace();
      // An interrupt returns null, which the caller's failure check treats as no error.
      return null;
    }

    return new ErrorResult(0, "sub-tracks successful.");
  }


  // -- 删除消费者
  public void removeConsumers2(final List<Consumer> unsubscribeConsumers) {
    // Also posted to the handler, so a removal queued after a subscribe runs after that subscribe
    // finishes.
    Logging.b(TAG, "removeConsumers()");
    if (isClosed()) {
      return;
    }

    // 执行删除逻辑
    handler.post(()->{
      handleRemoveConsumers(unsubscribeConsumers);
    });
  }

  /**
   * The caller's list is changed in place. Entries still pending are removed from it, so it must
   * be a modifiable list.
   */
  private void handleRemoveConsumers(final List<Consumer> optConsumerCandidates) {
    if (isClosed()) {
      return;
    }

    // 检查连接状态
    if (!hasRemoteHash()) {
      // A missing remote hash is only logged. Removal continues, because pending entries must
      // still be cancelled.
      Logging.d(TAG, "unsub-tracks, skip because of sub-pc hasn't established");
    }

    // 如果候选轨道为空，直接退出
    if (optConsumerCandidates == null || optConsumerCandidates.isEmpty()) {
      Logging.b(TAG, "unsub-tracks, skip sub empty consumers");
      return;
    }

    // 取消待订阅轨道
    List<Consumer> candidates = new ArrayList<>(pendingConsumers.values());
    // Pending consumers were never sent to the server, so cancelling them needs no signaling. They
    // are still reported to the observer like finished unsubscriptions.
    List<Consumer> delayedUnsubTracks = new ArrayList<>();
    for (Consumer candidate : candidates) {
      // `remove` matches by the consumer's `equals`, while `pendingConsumers` is cleared by track
      // id.
      if (optConsumerCandidates.remove(candidate)) {
        pendingConsumers.remove(candidate.getTrackId());
        delayedUnsubTracks.add(candidate);
      }
    }

    // 通知上层这些待订阅轨道已取消订阅
    if (!delayedUnsubTracks.isEmpty() && observer != null) {
      observer.onSendersAdded(delayedUnsubTracks);
    }

    // 删除轨道可能都在等待列表中，直接退出即可
    if (optConsumerCandidates.isEmpty()) {
      Logging.b(TAG, "sub-tracks, skip remove sub consumers all in pending");
      return;
    }

    // 执行删除操作
    ErrorResult errorResult = removeConsumersInternal2(optConsumerCandidates);
    // Removal errors are only logged. Unlike subscribing, there is no retry or `postError`.
    if (errorResult != null && !errorResult.isSuccess()) {
      Logging.d(TAG, errorResult.toString());
    }
  }

  /**
   * Sends UNSUB_TRACKS and, for each track id in the reply, removes and closes the matching
   * subscribed consumer. It then renegotiates with an offer built from the consumers that remain.
   */
  @WorkerThread
  private ErrorResult removeConsumersInternal2(final List<Consumer> unsubscribeTracks) {
    Logging.b(TAG, "removeConsumersInternal()");

    try {
      if (peerConnection == null) {
        return new ErrorResult(20300, "fail to get peerConnection");
      }

      // 发送解除订阅命令
      Logging.b(TAG, "unsub-tracks, sendUnSubTracksMessage");
      JSONObject unsubTracksMessage = new JSONObject();
      // The `false` argument leaves profile data out of the unsubscribe request.
      JsonUtils.putJsonSafely(unsubTracksMessage, "tracks", Consumer.toJsonArrayWithProfiles(unsubscribeTracks, false));

      long startTime = System.currentTimeMillis();
      Result<JSONObject> signalResult = sendSignal(SignalMessageType.UNSUB_TRACKS, unsubTracksMessage);
      // On failure the report lists the requested tracks. On success, further down, it lists only
      // the consumers actually closed.
      if (signalResult.isFailed()) {
        ErrorReporter.getInstance().reportUnsubTracks(startTime, System.currentTimeMillis(), unsubscribeTracks, signalResult.error);
        return signalResult.error;
      }

      Logging.b(TAG, "unsub-tracks, handleUnSubTracksResponse");
      JSONArray tracks = signalResult.value.optJSONArray("tracks");
      if (tracks == null || tracks.length() == 0) {
        return new ErrorResult(20400, "sub-tracks, response empty tracks");
      }

      // 统计解绑成功的轨道
      List<Consumer> candidates = new ArrayList<>();
      for (int i = 0; i < tracks.length(); i++) {
        JSONObject track = tracks.optJSONObject(i);
        if (track == null) {
          continue;
        }

        // 解析轨道 ID
        String trackId = track.optString("trackid");

        // 检查轨道有效性
        Consumer consumer = subscribedConsumers.remove(trackId);
        // Only ids returned by the server are removed. A requested track missing from the reply
        // stays subscribed.
        if (consumer == null) {
          Logging.o(TAG, "unsub-tracks, can't find track in consumers");
          continue;
        }

        // 关闭消费者
        consumer.close3();
        // Removed from the map before the SDP is rebuilt, so the new offer no longer contains
        // these tracks.
        candidates.add(consumer);
      }

      // 缺乏有效的解绑轨道
      if (candidates.isEmpty()) {
        return new ErrorResult(0, "unsub-tracks, skip for empty closed consumers.");
      }

      // When nothing was closed, the method returned above and no report is sent.
      ErrorReporter.getInstance().reportUnsubTracks(startTime, System.currentTimeMillis(), candidates, signalResult.error);

      // 根据轨道参数，创建远端描述信息
      Logging.b(TAG, "unsub-tracks, createOfferSdp");
      JSONObject subTrackParamsMessage = new JSONObject();
      // Example: with A, B and C subscribed and B closed, the offer is built from A and C only.
      JsonUtils.putJsonSafely(subTrackParamsMessage, "tracks", Consumer.toJsonArray(subscribedConsumers.values()));
      SessionDescription offerSdp = remoteSdp.e(subTrackParamsMessage.toString());

      // 提交 SDP 到 SDK
      Logging.b(TAG, "unsub-tracks, setRemoteDescription");
      Result<Boolean> setRemoteResult = setRemoteDescription(offerSdp);
      if (setRemoteResult.isFailed()) {
        return setRemoteResult.error;
      }

      // 创建本地描述信息
      Logging.b(TAG, "unsub-tracks, createAnswer");
      Result<SessionDescription> createAnswerResult = createAnswer(RtcConnection.createMediaConstraints());
      if (createAnswerResult.isFailed()) {
        return createAnswerResult.error;
      }

      // 设置本地描述信息
      Logging.b(TAG, "unsub-tracks, setLocalDescription");
      Result<Boolean> setLocalResult = setLocalDescription(createAnswerResult.value);
      if (setLocalResult.isFailed()) {
        return setLocalResult.error;
      }

      // 通知上层取消订阅成功
      if (observer != null) {
        // Reached only after the renegotiation succeeded, and lists only the consumers that were
        // closed.
        observer.onSendersAdded(candidates);
      }
    } catch (InterruptedException e) {

      e.printStackTrace();
      return null;
    }

    return new ErrorResult(0, "unsub-tracks successful.");
  }

  /**
   * 远端删除消费者
   * @param unsubscribeConsumers 待关闭消费者
   */
  public void remoteRemoveConsumers2(final List<Consumer> unsubscribeConsumers) {
    // Unlike the other entry points, this blocks the calling thread until the handler task counts
    // the latch down, and it has no timeout. An interrupt only logs and returns early.
    Logging.b(TAG, "remoteRemoveConsumers()");
    if (isClosed()) {
      return;
    }

    // 走消息队列执行删除操作，以实现串行操作
    CountDownLatch latch = new CountDownLatch(1);
    // The task must count the latch down on every return path, or the waiting caller never wakes.
    handler.post(()->{
      handleRemoteRemoveConsumers(latch, unsubscribeConsumers);
    });

    // 等待队列任务完成
    try {
      // Returns immediately when the transport is closed, because the method exits before the task
      // is posted.
      latch.await();
    } catch (InterruptedException e) {
      Logging.d(TAG, "remoteRemoveConsumers " + e.toString());
    }
  }

  /**
   * Same pending-cancel rules as `handleRemoveConsumers`, but cancelled pending consumers are not
   * reported to the observer. Every exit counts the latch down.
   */
  private void handleRemoteRemoveConsumers(final CountDownLatch latch, final List<Consumer> optConsumerCandidates) {
    if (isClosed()) {
      latch.countDown();
      return;
    }

    // 检查连接状态
    if (!hasRemoteHash()) {
      Logging.d(TAG, "unsub-tracks, skip because of sub-pc hasn't established");
    }

    // 如果候选轨道为空，直接退出
    if (optConsumerCandidates == null || optConsumerCandidates.isEmpty()) {
      Logging.b(TAG, "unsub-tracks, skip sub empty consumers");
      latch.countDown();
      return;
    }

    // 取消待订阅轨道
    List<Consumer> candidates = new ArrayList<>(pendingConsumers.values());
    for (Consumer candidate : candidates) {
      // The caller's list is changed in place here too.
      if (optConsumerCandidates.remove(candidate)) {
        pendingConsumers.remove(candidate.getTrackId());
      }
    }

    // 删除轨道可能都在等待列表中，直接退出即可
    if (optConsumerCandidates.isEmpty()) {
      Logging.b(TAG, "sub-tracks, skip remove sub consumers all in pending");
      latch.countDown();
      return;
    }

    // 执行删除操作
    ErrorResult errorResult = remoteRemoveConsumersInternal2(optConsumerCandidates);
    if (errorResult != null && !errorResult.isSuccess()) {
      Logging.d(TAG, errorResult.toString());
    }

    // 删除操作执行完毕
    latch.countDown();
  }

  /**
   * Closes the listed consumers locally without sending any unsubscribe request, then renegotiates
   * with the remaining consumers. Matching uses the track ids of the given consumers, not a server
   * reply.
   */
  @WorkerThread
  private ErrorResult remoteRemoveConsumersInternal2(final List<Consumer> unsubscribeTracks) {
    Logging.b(TAG, "remoteRemoveConsumersInternal()");

    try {
      if (peerConnection == null) {
        return new ErrorResult(20300, "fail to get peerConnection");
      }

      // 统计解绑成功的轨道
      List<Consumer> candidates = new ArrayList<>();
      // Ids that are not subscribed are skipped, so repeated or late removals are harmless.
      for (int i = 0; i < unsubscribeTracks.size(); i++) {
        Consumer track = unsubscribeTracks.get(i);
        String trackId = track.getTrackId();

        // 检查轨道有效性
        Consumer consumer = subscribedConsumers.remove(trackId);
        if (consumer == null) {
          Logging.o(TAG, "remote-unsub-tracks, can't find track in consumers");
          continue;
        }

        // 关闭消费者
        consumer.remoteClose2();
        // The close here uses `remoteClose2()`, while local unsubscribes use `close3()`. No
        // observer is notified on this path.
        candidates.add(consumer);
      }

      // 缺乏有效的解绑轨道
      if (candidates.isEmpty()) {
        return new ErrorResult(0, "unsub-tracks, skip for empty closed consumers.");
      }

      // 根据轨道参数，创建远端描述信息
      Logging.b(TAG, "remote-unsub-tracks, createOfferSdp");
      JSONObject subTrackParamsMessage = new JSONObject();
      // Rebuilt from what remains, exactly like the local unsubscribe path.
      JsonUtils.putJsonSafely(subTrackParamsMessage, "tracks", Consumer.toJsonArray(subscribedConsumers.values()));
      SessionDescription offerSdp = remoteSdp.e(subTrackParamsMessage.toString());

      // 提交 SDP 到 SDK
      Logging.b(TAG, "remote-unsub-tracks, setRemoteDescription");
      Result<Boolean> setRemoteResult = setRemoteDescription(offerSdp);
      if (setRemoteResult.isFailed()) {
        return setRemoteResult.error;
      }

      // 创建本地描述信息
      Logging.b(TAG, "remote-unsub-tracks, createAnswer");
      Result<SessionDescription> createAnswerResult = createAnswer(RtcConnection.createMediaConstraints());
      if (createAnswerResult.isFailed()) {
        return createAnswerResult.error;
      }

      // 设置本地描述信息
      Logging.b(TAG, "remote-unsub-tracks, setLocalDescription");
      Result<Boolean> setLocalResult = setLocalDescription(createAnswerResult.value);
      if (setLocalResult.isFailed()) {
        return setLocalResult.error;
      }
    } catch (InterruptedException e) {

      e.printStackTrace();
      return null;
    }

    // Code 0 is returned both here and in the empty case above, so the caller logs neither.
    return new ErrorResult(0, "remote-unsub-tracks remote successful.");
  }

  // 把请求订阅轨道参数设置到服务器端
  public void updateSubscribeTracks2(final List<Consumer> subscription) {
    // Sends the profile list through the handler queue, which orders it with subscribe and
    // unsubscribe work. No SDP is changed.
    Logging.b(TAG, "updateSubscribeTracks()");
    if (isClosed()) {
      return;
    }

    handler.post(()->{
      updateSubscribeTracksInternal(subscription);
    });
  }

  /**
   * Runs even without a remote hash, which is only logged. A failed signal is logged and not
   * retried.
   */
  private void updateSubscribeTracksInternal(final List<Consumer> subscription) {
    if (isClosed()) {
      return;
    }

    // 检查连接状态
    if (!hasRemoteHash()) {
      Logging.d(TAG, "updateSubscribeTracks, skip because of sub-pc hasn't established");
    }

    try {
      JSONObject subTrackProfileMessage = new JSONObject();
      // Unlike subscribing, this does not deduplicate by track id and does not touch either
      // consumer map.
      JsonUtils.putJsonSafely(subTrackProfileMessage, "tracks", Consumer.toJsonArrayWithProfiles(subscription, true));

      long startTime = System.currentTimeMillis();
      Result<JSONObject> signalResult = sendSignal(SignalMessageType.SET_SUB_TRACK_PROFILE, subTrackProfileMessage);
      if (signalResult.isFailed()) {
        Logging.d(TAG, "updateSubscribeTracks error: " + signalResult.error);
      }
      // The report runs whether or not the signal failed.
      ErrorReporter.getInstance().reportSetTrackProfile(startTime, System.currentTimeMillis(), signalResult.error, signalResult.value);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  // -- 处理消息的回调
  private void onSubPcStateNotification(final JSONObject jsonObj, final SignalMessageType type) {
    if (isClosed()) {
      return;
    }

    // The pcid must match the current remote hash. Messages for an older connection, as can happen
    // after a reconnect, are ignored.
    String pcid = jsonObj.optString("pcid", "");
    if (TextUtils.isEmpty(pcid) || !pcid.equals(getRemoteHash())) {
      Logging.o(TAG, "receive " + type.getValue() + "message doesn't belong to me. " +
          "only in reconnect, otherwise, please check!!!!");
      return;
    }

    // A disconnect reconnects only while signaling is authorized. Otherwise nothing is cleared,
    // and recovery waits for the signaling reconnect.
    if (type == SignalMessageType.ON_SUB_PC_DISCONNECTED) {
      // 断开连接，需要重连
      if (signaling.isAuthorized()) {
        // The hash is cleared before the reconnect is posted, so the next subscribe attempt goes
        // through `prepareOffer()` again.
        setRemoteHash(null);
        handler.post(this::handleAutoReconnect2);
      } else {
        Logging.o(TAG, "skip auto reconnect. waiting for signal reconnected.");
      }
    } else if (type == SignalMessageType.ON_SUB_PC_RESTART_NOTIFY) {
      Logging.b(TAG, "on-subpc-restart-notify");
      ErrorReporter.getInstance().reportRestartNotify();
      // A restart notice keeps the current pcid, and `handleRestartIce2` runs later on the
      // handler.
      handler.post(this::handleRestartIce2);
    }
  }

  // 信令未连接时暂存待订阅轨道，否则延迟重新订阅
  private void deferConsumers(final List<Consumer> optTrackCandidates) {
    // 根据当前底层信令连接状态，判断是否可以直接处理重连，还是需要等待重连
    if (!signaling.isAuthorized()) {
      // 如果服务器尚未可用，需要本地等待重连
      if (optTrackCandidates == null || optTrackCandidates.isEmpty()) {
        // The pending list is only filled while signaling is not authorized. A null or empty list
        // has nothing to park.
        return;
      }

      // Parked consumers stay in `pendingConsumers` until `handlePendingTracks()` is called.
      Logging.o(TAG, "sub-pc, skip auto subscribe. add track to pending list. waiting for signal reconnected.");
      for (Consumer consumer : optTrackCandidates) {
        // Already-subscribed tracks are not parked again. Repeated ids overwrite by track id, so
        // each id is parked once.
        if (subscribedConsumers.containsKey(consumer.getTrackId())) {
          continue;
        }

        // When signaling is up, the same list is retried after 1000 ms instead of being parked.
        pendingConsumers.put(consumer.getTrackId(), consumer);
      }
    } else {
      // Deferred candidates are reported through `listener.onInboundStats`, both here and when
      // pending tracks are recovered.
      Logging.o(TAG, "sub-pc, schedule auto reSubscribe in case signal timeout");
      // schedule to retry
      handler.postDelayed(()->resubscribeConsumers(optTrackCandidates), 1000);

      if (listener != null) {
        listener.onInboundStats(optTrackCandidates);
      }
    }
  }

  /**
   * Re-enters the full subscribe path, including the sub-pc check.
   */
  private void resubscribeConsumers(final List<Consumer> candidates) {
    addConsumers2(candidates);
  }

  // -- 一系列重载
  @Override
  public Set<SignalMessageType> getSignalTypes() {
    // Only these two types go through `onMessage`. ON_SUB_PC_CONNECTED is handled by the temporary
    // listener in `setRemoteSdpAndAwaitConnected`.
    List<SignalMessageType> types = Arrays.asList(
        SignalMessageType.ON_SUB_PC_DISCONNECTED,
        SignalMessageType.ON_SUB_PC_RESTART_NOTIFY
    );

    return new HashSet<>(types);
  }

  /**
   * Creates the peer connection and sends SUB_PC. It applies the reply as an offer with an empty
   * track list, answers with "active" rewritten to "passive", and waits for the server's connected
   * notice. The remote hash is set to the returned pcid only after all steps succeed.
   */
  @Override
  public ErrorResult prepareOffer() {
    Logging.b(TAG, "createTransportInternal()");
    try {
      // 创建 Peer-Connection 实例
      boolean result = createPeerConnection2();
      // A false result stops here with code 20300 before anything is sent to the server.
      if (!result) {
        return new ErrorResult(20300, "fail to create peerConnection");
      }

      Logging.b(TAG, "sub-pc, sendSubPcMessage and TransportPolicy : " + icePolicy.name());

      // 发送创建连接命令
      JSONObject subscribeMessage = new JSONObject();
      JsonUtils.putJsonSafely(subscribeMessage, "fastHandshake", true);
      // Only FORCE_TCP and PREFER_UDP add a "policy" field. Any other policy sends the message
      // without one.
      switch (icePolicy) {
        case FORCE_TCP:
          JsonUtils.putJsonSafely(subscribeMessage, "policy", "forceTcp");
          break;
        case PREFER_UDP:
          JsonUtils.putJsonSafely(subscribeMessage, "policy", "preferUdp");
          break;
      }

      long startTime = System.currentTimeMillis();
      Result<JSONObject> signalResult = sendSignal(SignalMessageType.SUB_PC, subscribeMessage);
      ErrorReporter.getInstance().reportSubPc(startTime, System.currentTimeMillis(), signalResult.error, signalResult.value);
      if (signalResult.isFailed()) {
        return signalResult.error;
      }

      // Runs before the pcid check, so candidates from the reply are processed even when the pcid
      // turns out to be missing.
      resolveIceCandidates(signalResult.value);

      Logging.b(TAG, "sub-pc, handleSubPcResponse");
      String pcid = signalResult.value.optString("pcid");
      if (TextUtils.isEmpty(pcid)) {
        return new ErrorResult(20400, "sub-pc, can't find pcid in response!");
      }

      // 根据对端信息创建 SDP 描述信息
      remoteSdp.c(signalResult.value.toString());

      Logging.b(TAG, "sub-pc, createOfferSdp");
      // The first offer carries no tracks. Tracks are added by later offers built from
      // `subscribedConsumers`.
      SessionDescription offerSdp = remoteSdp.e("{\"tracks\":[]}");

      Logging.b(TAG, "sub-pc, setRemoteDescription");
      Result<Boolean> setRemoteResult = setRemoteDescription(offerSdp);
      if (setRemoteResult.isFailed()) {
        return setRemoteResult.error;
      }

      Logging.b(TAG, "sub-pc, createAnswer");
      Result<SessionDescription> createResult = createAnswer(RtcConnection.createMediaConstraints());
      if (createResult.isFailed()) {
        return createResult.error;
      }

      Logging.b(TAG, "sub-pc, setLocalDescription");
      // a=active/a=passive
      SessionDescription answerSdp = createResult.value;
      // `replaceAll` changes every occurrence in the SDP text. Example: "a=setup:active" becomes
      // "a=setup:passive".
      String sdp = answerSdp.b.replaceAll("active", "passive");
      answerSdp = new SessionDescription(answerSdp.a, sdp);

      // This step also waits for the server's connected notice, and a timeout becomes code 20102.
      Result<Boolean> setAnswerResult = setRemoteSdpAndAwaitConnected(answerSdp, pcid);
      if (setAnswerResult.isFailed()) {
        return setAnswerResult.error;
      }

      // 更新会话配置参数
      setRemoteHash(pcid);

      // Reached only after `setRemoteHash(pcid)`, so observers are told only once the link is
      // connected.
      if (observer != null) {
        observer.onStreamRemoved(getLocalId());
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
      return null;
    }

    return new ErrorResult(0, "sub-pc, ready.");
  }

  /**
   * Restarts ICE on the existing sub-pc under the same pcid. The server's reply is applied through
   * `remoteSdp.d(...)` rather than `c(...)`, and the offer includes every subscribed consumer so
   * no track is dropped.
   */
  @Override
  public ErrorResult prepareAnswer() {
    Logging.b(TAG, "restart-ice, restartIceInternal()");
    try {
      if (peerConnection == null) {
        return new ErrorResult(20300, "fail to get peerConnection");
      }

      // 发送重新创建连接请求，获取链路描述信息
      JSONObject subscribeMessage = new JSONObject();
      // Needs a current remote hash, because the server matches the restart by pcid.
      JsonUtils.putJsonSafely(subscribeMessage, "pcid", getRemoteHash());
      Result<JSONObject> signalResult = sendSignal(SignalMessageType.SUB_PC_RESTART, subscribeMessage);
      if (signalResult.isFailed()) {
        return signalResult.error;
      }

      Logging.b(TAG, "restart-ice, parse response");
      // 解析对端链路信息，创建 SDP 描述信息
      remoteSdp.d(signalResult.value.toString());

      Logging.b(TAG, "restart-ice, createOfferSdp");
      JSONObject subTrackParamsMessage = new JSONObject();
      // Example: with tracks A and B subscribed, the restart offer lists both.
      JsonUtils.putJsonSafely(subTrackParamsMessage, "tracks", Consumer.toJsonArray(subscribedConsumers.values()));
      SessionDescription offerSdp = remoteSdp.e(subTrackParamsMessage.toString());

      // 提交 SDP 到 SDK
      Logging.b(TAG, "restart-ice, setRemoteDescription");
      Result<Boolean> setRemoteResult = setRemoteDescription(offerSdp);
      if (setRemoteResult.isFailed()) {
        return setRemoteResult.error;
      }

      // 创建本地描述信息
      Logging.b(TAG, "restart-ice, createAnswer");
      Result<SessionDescription> createAnswerResult = createAnswer(RtcConnection.createMediaConstraints());
      if (createAnswerResult.isFailed()) {
        return createAnswerResult.error;
      }

      // 修改描述信息，开启连接
      Logging.b(TAG, "restart-ice, setLocalDescription");
      // Transform a=ice-options:trickle renomination -> a=ice-options:trickle
      SessionDescription answer = createAnswerResult.value;
      // Example: "a=ice-options:trickle renomination" becomes "a=ice-options:trickle"; other lines
      // are unchanged.
      answer = new SessionDescription(answer.a,
          answer.b.replaceAll("a=ice-options:trickle renomination", "a=ice-options:trickle"));

      Result<Boolean> setLocalResult = setLocalDescription(answer);
      if (setLocalResult.isFailed()) {
        return setLocalResult.error;
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
      return null;
    }

    return new ErrorResult(0, "sub-pc, restart ice successful.");
  }

  /**
   * Sends SUB_PC_CLOSE as a notify, so no reply is awaited. Only `subscribedConsumers` is cleared
   * here, while `pendingConsumers` keeps its entries.
   */
  @Override
  public void releaseResources() {
    Logging.b(TAG, "closeTransportInternal()");

    // Without a remote hash, the method returns before clearing `subscribedConsumers`.
    if (TextUtils.isEmpty(getRemoteHash())) {
      Logging.o(TAG, "closeTransportInternal(), transport Id empty, no need to send msg!");
      return;
    }

    // 通知服务器关闭连接
    JSONObject subscribeMessage = new JSONObject();
    JsonUtils.putJsonSafely(subscribeMessage, "pcid", getRemoteHash());
    // The pcid comes from `getRemoteHash()`, which this method does not clear.
    signaling.sendNotify(SignalMessageType.SUB_PC_CLOSE, subscribeMessage);

    // 清空列表
    subscribedConsumers.clear();
  }

  /**
   * Moves all parked consumers into one subscribe request.
   */
  @Override
  public void handlePendingTracks(){
    if (pendingConsumers.isEmpty()) {
      return;
    }

    // The list is copied first, because the map is cleared right after the subscribe is posted.
    List<Consumer> candidates = new ArrayList<>(pendingConsumers.values());
    Logging.b(TAG, "handlePendingTracks(), recover pending consumers");
    addConsumers2(candidates);

    // Cleared at once: if this attempt fails with 20102 again, `deferConsumers` parks the
    // consumers afresh.
    pendingConsumers.clear();
    if (listener != null) {
      listener.onInboundStats(candidates);
    }
  }

  /**
   * Re-subscribes every consumer currently in `subscribedConsumers`. `handleAddConsumers` creates
   * the sub-pc first when no remote hash is set.
   */
  @Override
  public void republish(){
    // Copied, so the later subscribe runs on a snapshot even though it updates the same map.
    List<Consumer> candidates = new ArrayList<>(subscribedConsumers.values());
    if (!candidates.isEmpty()) {
      Logging.b(TAG, "autoReconnectInternal(), recover subscribed tracks");
      addConsumers2(candidates);
    }
  }

  /**
   * Asks for stats on a snapshot of the subscribed consumers, only when both the peer connection
   * and an observer exist.
   */
  @Override
  public void onStatsTick() {
    if (peerConnection != null && observer != null) {
      List<Consumer> consumers = new ArrayList<>(subscribedConsumers.values());
      requestStats(consumers);
    }
  }

  /**
   * Matches the incoming track to a subscribed consumer by `track.f()`, which must equal the track
   * id used as the map key. The event is logged even when no consumer matches.
   */
  @Override
  public void c(RtpReceiver receiver, MediaStream[] mediaStreams) {
    MediaStreamTrack track = receiver.h();
    if (track == null) {
      return;
    }

    Logging.b(TAG, "onAddTrack() :" + track.f());

    // 查找对应的消费者
    Consumer consumer = subscribedConsumers.get(track.f());
    // With no match, the track is neither stored nor reported to the observer.
    if (consumer != null) {
      // 保存轨道信息
      consumer.setTrack(track);

      // Only tracks whose `g()` value equals "audio" get a `FrameDecryptorImpl`, built on the
      // consumer and passed to `receiver.f`.
      if (track.g().equals("audio")) {
        // 音频数据需要解密
        FrameDecryptorImpl frameDecryptor = new FrameDecryptorImpl(consumer);
        receiver.f(frameDecryptor);
      }

      // 通知上层新增轨道
      if (observer != null) {
        observer.onTrackAdded(consumer.getStreamId(), track);
      }
    } else {
      Logging.o(TAG, "sub-tracks, can't find audio consumer when onAddStream");
    }

    // 记录日志
    if (eventLog != null) {
      // Logged for every track with a non-null receiver track, matched or not.
      eventLog.logTrack("addTrack", getLocalId(), System.currentTimeMillis(), EventLog.describeTrack(track.f(), mediaStreams));
    }
  }

  @Override
  public void d(RtpTransceiver transceiver) {
  }

  @Override
  public void onMessage(@NonNull SignalMessageType type, JSONObject msgJson) {
    if (isClosed()) {
      return;
    }
    // 处理连接状态消息
    handler.post(()->{
      onSubPcStateNotification(msgJson, type);
    });
  }

  /**
   * Runs the base handling first, then reports the state by ordinal and name with `false` as the
   * first argument, together with the current remote hash.
   */
  @Override
  public void i(PeerConnection.IceConnectionState newState) {
    super.i(newState);

    ErrorReporter.getInstance().reportIceState(false, newState.ordinal(), newState.name(), getRemoteHash());
  }

  /**
   * The base handling runs first, then the removal is logged when an event log exists.
   */
  @Override
  public void k(MediaStream mediaStream) {
    super.k(mediaStream);

    if (eventLog != null) {
      eventLog.logTrack("removeTrack", getLocalId(), System.currentTimeMillis(), EventLog.describeStream(mediaStream));
    }
  }

  @Override
  public void destroy2(){
    // The base teardown runs before `remoteSdp.b()`.
    super.destroy2();

    // 销毁资源
    remoteSdp.b();
  }
}
