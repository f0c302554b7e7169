/*
 * Downloads the city list for CityList and splits it across two grids. doInBackground issues a GET
 * with the two given parameters. onPostExecute hides the progress bar, decodes the nested JSON,
 * keeps the full list in cityList.cityList and fills both grid adapters. Cities in the first grid
 * are selectable through CityItemClickListener, while those in the second only show an
 * under-construction toast.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import bean.MessageRespBean;
import bean.base.CityInfoRespBean;

import com.quanezo.bus.R;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;
import util.CityGridAdapter;

class CityInfoLoadTask extends AsyncTask<String, Void, String> {
		
		final CityList cityList;
		
		CityInfoLoadTask( CityList cityList ) {
			this.cityList = cityList;
		}
		
		/**
		 * A caught exception yields null, which is shown to the user as a timeout.
		 */
		protected String request(String... params) {
			String response = null;
			try {
				HttpRequester requester = new HttpRequester();
				response = requester.get(params[0], params[1]);
			} catch (Exception e) {
			}
			return response;
		}

		protected void handleResult(String jsonData) {
			try {
				
				cityList.progressBar.setVisibility(View.GONE);
				
				if (jsonData == null) {
					AppUtil.showToast(cityList, "访问超时！请检查您的网络稍后重试。");
					return;
				}
					
				MessageRespBean response = new Gson().fromJson(jsonData, MessageRespBean.class);
				CityInfoRespBean citys = new Gson().fromJson(response.getContent(), CityInfoRespBean.class);
				// The full list is kept so that CitySearchClickListener can match against every
				// entry, whichever grid it lands in.
				cityList.cityList = citys.getList();
				
				// When the list is empty, neither grid gets an adapter and no message appears.
				if ( cityList.cityList.size() > 0 ) {
					for ( int i = 0; i < cityList.cityList.size(); i++ ) {
						// An isgps value of 0 sends the city to gpsCities for grid2, and any other
						// value puts it in filteredCities. Entries are appended to whatever the
						// lists already hold.
						if ( cityList.cityList.get(i).getIsgps() == 0 ) {
							cityList.gpsCities.add(cityList.cityList.get(i));
						} else {
							cityList.filteredCities.add(cityList.cityList.get(i));
						}
					}
					
					GridView cityGrid = (GridView) cityList.findViewById(R.id.grid);
					GridView gpsCityGrid = (GridView) cityList.findViewById(R.id.grid2);
					
					cityGrid.setAdapter(new CityGridAdapter(cityList, cityList.filteredCities));
					gpsCityGrid.setAdapter(new CityGridAdapter(cityList, cityList.gpsCities));
					cityGrid.setOnItemClickListener(new CityItemClickListener(this));
					gpsCityGrid.setOnItemClickListener(new CityUnderConstructionListener(this));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		protected String doInBackground(String... params) {
			return request(params);
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected void onPreExecute() {
			try {
				cityList.progressBar.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}
