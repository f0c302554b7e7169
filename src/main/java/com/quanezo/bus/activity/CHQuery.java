/*
 * Looks up bus lines by number as the user types. onCreate attaches BusnoTextWatcher to the search
 * field, and fuzzySearch only starts a FuzzyBusnoQueryTask once the input is longer than two
 * characters. That task is sent the action name "FuzzyBusno" and a FuzzyBusnoReqBean serialised to
 * JSON. The result, adapter, progress and alert fields are package-visible, and the watcher,
 * listener and task classes each receive this activity in their constructors.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.bus.BusnoRespBean;
import bean.bus.FuzzyBusnoReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.QueryListAdapter;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CHQuery extends Activity {

    TextView alertText;
    List<String> busnoNames;
    EditText searchInput;
    SharedPreferences prefs;
    ImageView searchButton;
    ListView linesList = null;
    TextView titleText;
    FuzzyBusnoQueryTask fuzzyTask;
    List<BusnoRespBean.Busno> busnoResults;
    QueryListAdapter busnoAdapter;
    List<String> historyNames = new ArrayList<String>();
    BusnoQueryTask listTask;
    ProgressBar progressBar;
    /**
     * The watcher is created with this activity when the field is initialised, but it gets no
     * events until onCreate adds it to searchInput.
     */
    private TextWatcher textWatcher = new BusnoTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chquery);
        AppUtil.initActivity(this);
        DemoApplication.getInstance().registerActivity(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        alertText = (TextView) findViewById(R.id.tvalert);
        titleText = (TextView) findViewById(R.id.tvtitle);
        prefs = DemoApplication.getPreferences();
        searchInput = (EditText) findViewById(R.id.text);
        searchButton = (ImageView) findViewById(R.id.ivcx);
        linesList = (ListView) findViewById(R.id.lineslist);
        // Scroll and item-click handling are done by separate listener classes, and each is given
        // this activity.
        linesList.setOnScrollListener(new ListScrollListener(CHQuery.this));
        linesList.setOnItemClickListener(new BusnoItemClickListener(this));

        searchInput.addTextChangedListener(textWatcher);
    }

    /**
     * Input of length 0 to 2 starts nothing, so "12" sends no request but "123" does. busno must
     * not be null, or the length() call throws. Each request that qualifies creates a new task and
     * overwrites fuzzyTask, so the field only refers to the latest one.
     */
    void fuzzySearch(String busno) {
        if (busno.length() > 2) {
            FuzzyBusnoReqBean fuzzyReq = new FuzzyBusnoReqBean();
            fuzzyReq.setBusno(busno);
            fuzzyTask = new FuzzyBusnoQueryTask(this);
            // The task gets two parameters: the action name first and the JSON request second.
            fuzzyTask.execute("FuzzyBusno", AppUtil.toJson(fuzzyReq));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
