/*
 * Sends a new post on a background thread and, when the server accepts it, closes St with the post
 * rebuilt locally as JSON. The caller then gets the post without fetching it again. The two string
 * parameters go straight to HttpRequester.post. Apart from the server-assigned id and photo name,
 * every field of the rebuilt post is read back from St's request and preferences, so those must
 * still hold the submitted values when the response arrives. On failure the activity stays open
 * and its submit button becomes clickable again.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import bean.MessageRespBean;
import bean.account.ArciyleInfoRespBean;
import bean.account.ArciyleRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * Submits a user's post to the server and, on success, hands the new post
 * back to the calling activity as its result.
 *
 * <ol>
 *   <li>Show a progress dialog and disable the submit button while the
 *       network call is in flight.</li>
 *   <li>Off the UI thread, send the JSON-encoded post body via
 *       {@link HttpRequester}.</li>
 *   <li>On success, deserialise the {@link MessageRespBean} envelope
 *       and then the inner {@link ArciyleRespBean} (the new post id and
 *       picture name).</li>
 *   <li>Build an {@link ArciyleInfoRespBean.Arciyle} from the request the
 *       activity still holds, merged with the id and photo name the server
 *       assigned.</li>
 *   <li>Attach the serialised post and the category id
 *       ({@link St#selectedTag}) to the result intent, call
 *       {@code setResult(1)} and finish the activity.</li>
 * </ol>
 *
 * <p>If no response arrives, a timeout message is shown and the submit
 * button is enabled again.</p>
 */
class ArciyleSubmitTask extends AsyncTask<String, String, String> {
    /** Outer activity reference used for UI, dialogs and preferences. */
    final St activity;

    /**
     * Captures the calling activity for later access.
     *
     * @param activity outer {@link St}
     */
    ArciyleSubmitTask(St activity) {
        this.activity = activity;
    }

    /**
     * Posts the request body to the server.
     *
     * @param params the two arguments passed to {@link HttpRequester#post}
     * @return raw response string, or {@code null} on exception
     */
    @Override
    protected String doInBackground(String... params) {
        String responseContent =null;
        try {
            responseContent = new HttpRequester().post(params[0], params[1]);
        } catch (Exception e) {
        }
        return responseContent;
    }

    /**
     * Surfaces the success / failure, returning the new post to the
     * calling activity on success.
     *
     * @param data raw response string
     */
    @Override
    protected void onPostExecute(String data) {
        try {
            // Dismissed first so the dialog closes on every outcome, including the early return
            // below.
            AppUtil.dismissProgress();
            if(data != null){
                MessageRespBean messageRespBean=new Gson().fromJson(data, MessageRespBean.class);
                // Gson returns null for null content, so an envelope without content takes the
                // error branch and shows the server's errorinfo.
                ArciyleRespBean newRespBean =new Gson().fromJson(messageRespBean.getContent(),ArciyleRespBean.class);
                if(newRespBean == null){
                    AppUtil.showToast(activity, messageRespBean.getErrorinfo());
                    activity.submitButton.setClickable(true);
                    return;
                }
                // A successful submission empties the shared AppUtil.cachedList.
                AppUtil.cachedList.clear();

                ArciyleInfoRespBean.Arciyle temResp=new ArciyleInfoRespBean.Arciyle();
                temResp.setContent(activity.request.getContent());
                // Fields the server does not return get fresh-post defaults: a literal date text,
                // zero exellent and review counts, an empty city, and the avatar stored under the
                // "head" preference.
                temResp.setDate("刚刚");
                temResp.setExellent(0);
                temResp.setHeadpic(activity.prefs.getString("head", ""));
                temResp.setId(newRespBean.getId());
                temResp.setNickname(activity.request.getNickname());
                // When the server returns an empty photoname the result carries no photo.
                // Otherwise the request's photo is copied in together with that name.
                if(newRespBean.getPhotoname().equals("")){
                    temResp.setPhoto("");
                }else {
                    temResp.setPhoto(activity.request.getPhoto());
                }

                temResp.setPosition(activity.request.getPosition());
                temResp.setPhotoname(newRespBean.getPhotoname());
                temResp.setCity("");
                temResp.setReview(0);

                AppUtil.cachedList.clear();

                Bundle bundle=new Bundle();
                // typeid carries St.selectedTag, and entity carries the rebuilt post as JSON.
                bundle.putString("typeid", activity.selectedTag);
                bundle.putString("entity", AppUtil.toJson(temResp));

                activity.intent.putExtras(bundle);
                // Result code 1 and the bundle go on St's own intent field before finish returns
                // control to the caller.
                activity.setResult(1, activity.intent);

                activity.finish();
            }else{
                AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
                // Making the button clickable again lets the user retry after a timeout.
                activity.submitButton.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /** Shows the progress dialog and disables the submit button. */
    @Override
    protected void onPreExecute() {
        try {
            AppUtil.showProgress(activity);
            activity.submitButton.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
