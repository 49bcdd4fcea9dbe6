/*
 * Parses a room token into app, room and user fields, then uses them to request an access token
 * and session id from the server. parseRoomToken must succeed first because fetchAccessToken
 * builds its URL from those fields. Both return an ErrorResult with code 0 on success, and reset()
 * clears what they stored.
 */
package app.rtc.peer;

import android.content.Context;
import android.net.Uri;

import i.q.b.b.engine.ErrorResult;
import i.q.b.b.engine.RtcEnvironment;

import rtc.util.HttpRequest;
import rtc.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class RoomTokenProcessor {
  public String appId;
  public String roomName;
  public String userId;
  public String accessToken;
  public String sessionId;
  public String serverAddress;
  public Context appContext;

  public RoomTokenProcessor(Context context) {
    // Holds the application context, which outlives any activity passed in.
    this.appContext = context.getApplicationContext();
  }

  public ErrorResult parseRoomToken(String roomToken) {
    Logging.b("TokenProcessor", "parseRoomToken()");
    // parse roomtoken
    if (roomToken == null) {
      return new ErrorResult(20103, "parseRoomToken error: roomToken is null!");
    }
    // The token must split on ':' into exactly three parts, and only the third is decoded;
    // "a:b:c:d" is rejected with 20103.
    String[] roomToken2 = roomToken.split(":");
    if (roomToken2.length != 3) {
      return new ErrorResult(20103, "parseRoomToken error: roomToken does not match the rules that have been agreed!");
    }
    String jsonString = SdkUtils.decodeToken(roomToken2[2]);
    if (jsonString == null) {
      return new ErrorResult(20103, "parseRoomToken error: roomToken contain illegal characters!");
    }
    try {
      JSONObject jsonContent = new JSONObject(jsonString);
      // optString does not throw for missing keys, so only malformed JSON fails here.
      appId = jsonContent.optString("appId");
      roomName = jsonContent.optString("roomName");
      userId = jsonContent.optString("userId");
    } catch (JSONException jsonError) {
      String errorMessage = "parseRoomToken error: " + jsonError.getMessage();
      return new ErrorResult(20103, errorMessage);
    }
    return new ErrorResult(0, null);
  }

  public ErrorResult fetchAccessToken(String roomToken) {
    Logging.b("TokenProcessor", "fetchSignalAccessToken()");
    // Every value is URL-encoded, and the raw room token is sent as the token query parameter.
    String requestUrl = RtcEnvironment.getBaseUrl(appContext) + "/v3/apps/" + Uri.encode(appId) + "/rooms/" + Uri.encode(roomName) + "/auth?user=" + Uri.encode(userId) + "&token=" + Uri.encode(roomToken);
    HttpRequest httpRequest = new HttpRequest("GET", requestUrl, null);
    String httpResponse = httpRequest.execute(false);
    // A null response means the request failed, and its error message is passed on with code
    // 20111.
    if (httpResponse == null) {
      return new ErrorResult(20111, httpRequest.getErrorMessage());
    }
    // get accesstoken and sessionid
    try {
      JSONObject jsonContent = new JSONObject(httpResponse);
      accessToken = jsonContent.optString("accessToken");
      sessionId = jsonContent.optString("sessionId");
    } catch (JSONException jsonError) {
      String errorMessage = "getAccessToken error: " + jsonError.getMessage();
      return new ErrorResult(20111, errorMessage);
    }
    return new ErrorResult(0, null);
  }

  public void reset() {
    this.appId = null;
    this.roomName = null;
    this.userId = null;
    this.accessToken = null;
    this.sessionId = null;
  }
}
