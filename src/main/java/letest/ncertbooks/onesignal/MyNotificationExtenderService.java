/*
 * Handles each incoming OneSignal notification from its additional data. The "sound" field
 * switches notification sound. An "is_show" of "0" suppresses display and may save a new
 * "board_host" in shared preferences. Otherwise the notification is shown through
 * displayNotification, unless it is type 6 without a matching user category.
 */
package letest.ncertbooks.onesignal;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import letest.ncertbooks.UserCategoryStore;
import letest.ncertbooks.result.utils.SharedPrefUtil;
import letest.ncertbooks.utils.Logger;
import letest.ncertbooks.utils.UserPreferenceManager;

import org.json.JSONObject;

public class MyNotificationExtenderService extends NotificationExtenderService {

  String tag="MyNotificationExtender";

  @Override
  protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

    Logger.e(tag,""+receivedResult.payload.notificationID);

    JSONObject datafromServer = receivedResult.payload.additionalData;
    // optString gives an empty string for a missing key, so sound stays enabled unless "sound" is
    // exactly "0".
    if(datafromServer.optString("sound").equalsIgnoreCase("0")) {
      Logger.e(tag,"Sound Disable");
      OneSignal.enableSound(false);
    }else {
      Logger.e(tag,"Sound Enable");
      OneSignal.enableSound(true);
    }

    NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();

    // "is_show" = "0": nothing is displayed, only a new board host may be stored
    if(datafromServer.optString("is_show").equalsIgnoreCase("0")){
      Logger.e(tag,"is_show => "+datafromServer.optString("is_show"));
      // A missing or empty board_host keeps the stored host unchanged.
      if(!datafromServer.optString("board_host").equalsIgnoreCase("")){
        SharedPrefUtil.setString("board_host", datafromServer.optString("board_host"));
        Logger.e(tag,"New BOARD_HOSTNAME : "+datafromServer.optString("board_host"));
      }

    }else{
      int type = datafromServer.optInt("type", 0);
      if (type != 6) {
        displayNotification(overrideSettings);

      } else {
        // type 6 is shown only when its "pref_id" is among the user's categories
        int prefIdInt = datafromServer.optInt("pref_id", 0);
        // A missing pref_id defaults to 0, and no pref_id at or below 0 passes this check, so such
        // type-6 notifications are never shown.
        if (prefIdInt > 0) {

          if (UserPreferenceManager.isCategoryIdExistsInList(UserCategoryStore.getCategoryIdList(), prefIdInt)) {
            displayNotification(overrideSettings);
          }
        }
      }

    }


    // Returning true keeps OneSignal from showing its own copy, so display happens only through
    // the displayNotification calls above.
    return true;
  }

}
