/*
 * Each run checks the shared AreaLocator.currentLocation. If it has a latitude, the run writes the
 * address to tvlocation and starts NearStationTask1 with a NearStation request built from the fix.
 * If not, it makes sure one locator is running and reposts fragment.updateThread on the fragment's
 * handler one second later.
 */
package com.quanezo.bus.activity.fragment;

import bean.bus.NearStationReqBean;

import util.AppUtil;
import util.AreaLocator;

/**
 * Polls once per second until AreaLocator has a fix with a latitude. Then it shows the address and
 * requests the nearby stations.
 */
class HCFragment$NearStationPoll implements Runnable {
    final HCFragment fragment;
    /**
     * The locator lives as long as this runnable, so repeated ticks reuse it instead of starting
     * new ones.
     */
    AreaLocator locator;

    HCFragment$NearStationPoll(HCFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public void run() {
       if(AreaLocator.currentLocation!=null&&AreaLocator.currentLocation.getLatitude()!=null){
        // Cancels any pending repost so the station request is sent once per fix.
        fragment.handler.removeCallbacks(fragment.updateThread);
        fragment.tvlocation.setText(AreaLocator.currentLocation.getAddr());
        NearStationReqBean b = new NearStationReqBean();
        b.setLat(AreaLocator.currentLocation.getLatitude());
        // The fix's getLontitude value is sent as lng.
        b.setLng(AreaLocator.currentLocation.getLontitude());
        
        fragment.nst1=new HCFragment$NearStationTask1(fragment);
        fragment.nst1.execute("NearStation",AppUtil.toJson(b));
        }else{

         // One locator per poll; it keeps scanning until its first fix. isalert is true only for
         // the first attempt.
         if(locator==null){
         locator=new AreaLocator(fragment.getActivity(),fragment.isalert);
         locator.start();
         }
      if(fragment.isalert){
         // Cleared after the first use, so the flag never goes to another locator as true.
         fragment.isalert=false;
        }
         // This retry repeats every second until a fix appears and removeCallbacks stops it.
         fragment.handler.postDelayed(fragment.updateThread, 1000);
       }
      }
    }
