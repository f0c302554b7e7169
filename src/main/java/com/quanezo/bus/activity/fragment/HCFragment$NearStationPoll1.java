/*
 * Checks the shared fix on each run. If it has a latitude, the run shows the address and starts a
 * NearStationTask2 held in nst2. If not, it reposts updateThread after one second.
 */
package com.quanezo.bus.activity.fragment;

import bean.bus.NearStationReqBean;

import util.AppUtil;
import util.AreaLocator;

/**
 * Same polling as HCFragment$NearStationPoll, but a locator is started only while isalert is
 * true. Later ticks just wait 1000 ms for a fix.
 */
class HCFragment$NearStationPoll1 implements Runnable {
    final HCFragment fragment;

    HCFragment$NearStationPoll1(HCFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public void run() {
       if(AreaLocator.currentLocation!=null&&AreaLocator.currentLocation.getLatitude()!=null){
        // Pending callbacks are removed first, so no later tick sends a second request for this
        // fix.
        fragment.handler.removeCallbacks(fragment.updateThread);
        fragment.tvlocation.setText(AreaLocator.currentLocation.getAddr());
        NearStationReqBean b = new NearStationReqBean();
        b.setLat(AreaLocator.currentLocation.getLatitude());
        b.setLng(AreaLocator.currentLocation.getLontitude());
        fragment.nst2=new HCFragment$NearStationTask2(fragment);
        fragment.nst2.execute("NearStation",AppUtil.toJson(b));
        }else{
          if(fragment.isalert){
            // The locator is a local and is not kept, so nothing here holds or stops it later.
            AreaLocator locator=new AreaLocator(fragment.getActivity(),fragment.isalert);
            locator.start();
            // Clearing the fragment's shared isalert after the start limits locator creation to
            // one run, and both poll runnables read that same flag.
            fragment.isalert=false;
          }
         fragment.handler.postDelayed(fragment.updateThread, 1000);
       }
      }
    }
