package util;

import android.view.View;

class SaveEmailClickListener implements View.OnClickListener {
	final GG activity;

	SaveEmailClickListener(GG activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Order matters: unchanged text is reported before empty text, and the email format is
		// checked only when "ismail" is true. Both save paths store the text in AppUtil.resultText.
		if(activity.contentEdit.getText().toString().equals(activity.extras.getString("content"))) {
			AppUtil.showToast(activity, "亲，您未更改哦");
		} else if(activity.contentEdit.getText().toString().equals("")) {
			AppUtil.showToast(activity, "亲，不能为空哦");
		} else if(activity.extras.getBoolean("ismail")) {
			if(AppUtil.isValidEmail(activity.contentEdit.getText().toString())) {
				AppUtil.resultText = activity.contentEdit.getText().toString();
				activity.setResult(0);
				activity.finish();
	    	} else {
	    		AppUtil.showToast(activity, "亲，请填写正确的邮箱地址");
	    	}
		} else {
			AppUtil.resultText = activity.contentEdit.getText().toString();
			activity.setResult(0);
			activity.finish();
		}
    }
}
