/*
 * Fetches ad data over HTTP, parses it and chooses which ad to show. g_new builds an HttpHandler
 * tied to this manager. m_init sends a GET for g_dataURL plus the data name, and the handler's
 * success callback calls m_parseData, which fills f_ads and sets f_isReady. m_chooseNextAd then
 * sets f_nextAd, which the text, title, coin, appId, click and snooze methods read; per-ad
 * countdowns are kept in the shared preferences, keyed by adId.
 */
package com.valritor.dots;

class bb_admanager_AdManager{
	/**
	 * Static base URL; the request URL is this value followed by f_dataName.
	 */
	static String g_dataURL;
	String f_dataName="";
	bb_admanager_HttpHandler f_httpHandler=null;
	bb_jsondata_JSONObject f_rawAdData=null;
	bb_collections_ArrayList8 f_ads=null;
	boolean f_isReady=false;
	bb_jsondata_JSONObject f_nextAd=null;
	
	public bb_admanager_AdManager g_new(String t_dataFileName){
		this.f_dataName=t_dataFileName;
		this.f_httpHandler=new bb_admanager_HttpHandler().g_new(this);
		return this;
	}
	
	public bb_admanager_AdManager g_new2(){
		return this;
	}
	
	public void m_init(){
		this.f_httpHandler.sendRequest("GET",(g_dataURL+this.f_dataName),"","");
	}
	
	public void m_parseData(String t_data){
		// The byte order mark is removed before parsing; a result with data type -1 counts as a
		// parse error and leaves the manager not ready.
		bb_jsondata_JSONDataItem t_parsed=bb_jsondata_JSONData.g_ReadJSON(bb_std_lang.replace(t_data,String.valueOf('\ufeff'),""));
		if(t_parsed.f_dataType==-1){
			bb_std_lang.print("JSON error parsing ad data");
			return;
		}
		this.f_rawAdData=(t_parsed instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_parsed : null);
		// Each optional setting overwrites its global only when present, with the current global
		// passed as the default.
		if(this.f_rawAdData.f_values.m_Contains("coinRating")){
			bb_.bb__canUseCoinsForRating=this.f_rawAdData.m_GetItem5("coinRating",bb_.bb__canUseCoinsForRating);
		}
		if(this.f_rawAdData.f_values.m_Contains("adFrequency")){
			bb_.bb__networkAdFrequency=this.f_rawAdData.m_GetItem3("adFrequency",bb_.bb__networkAdFrequency);
		}
		if(this.f_rawAdData.f_values.m_Contains("firstAdIn")){
			bb_.bb__networkAdCountDown=this.f_rawAdData.m_GetItem3("firstAdIn",bb_.bb__networkAdCountDown);
		}
		// Without an "ads" entry f_isReady stays false, so m_chooseNextAd returns false.
		if(!this.f_rawAdData.f_values.m_Contains("ads")){
			bb_std_lang.print("No ad data found");
			return;
		}
		bb_jsondata_JSONDataItem t_2=this.f_rawAdData.m_GetItem("ads");
		bb_jsondata_JSONArray t_adsArray=(t_2 instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_2 : null);
		if(t_adsArray!=null){
			this.f_ads=new bb_collections_ArrayList8().g_new();
			bb_list_Enumerator t_3=t_adsArray.f_values.m_ObjectEnumerator();
			while(t_3.m_HasNext()){
				bb_jsondata_JSONDataItem t_jAd=t_3.m_NextObject();
				bb_jsondata_JSONObject t_ad=(t_jAd instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_jAd : null);
				this.f_ads.m_Add6(t_ad);
			}
			this.f_isReady=true;
		}else{
			bb_std_lang.print("Cannot read ad data array");
		}
	}
	
	/**
	 * An ad is valid only when appId and the title and text for the current language index are all
	 * non-empty, e.g. title_0 and text_0 for language 0.
	 */
	public boolean m_isValidAd(bb_jsondata_JSONObject t_ad){
		return t_ad.m_GetItem2("appId","").length()!=0 && t_ad.m_GetItem2(("title_" + String.valueOf(bb_data2_Data.g_language)),"").length()!=0 && t_ad.m_GetItem2(("text_" + String.valueOf(bb_data2_Data.g_language)),"").length()!=0;
	}
	
	/**
	 * Ads with a positive countdown have it lowered by one and are skipped this time. Among the
	 * rest, the valid ad with the highest priority wins; the test is strictly greater, so the
	 * first of equal priorities is kept and an ad without a priority (default -1) never wins.
	 * Example: A has countdown 2, and B (priority 3) and C (priority 5) are both valid, so A's
	 * countdown becomes 1 and C is chosen. Preferences are committed only when a countdown
	 * changed. When nothing is chosen, f_nextAd keeps its earlier value.
	 */
	public boolean m_chooseNextAd(){
		if(!this.f_isReady){
			return false;
		}
		int t_maxPriority=-1;
		int t_chosenAdIndex=-1;
		boolean t_updated=false;
		for(int t_i=0;t_i<this.f_ads.m_Size();t_i=t_i+1){
			bb_jsondata_JSONObject t_ad=this.f_ads.m_Get(t_i);
			String t_adId=t_ad.m_GetItem2("adId","");
			if(t_adId.length()==0){
				continue;
			}
			int t_countdown=bb_director.bb_director_sharedPreferences.m_GetItem3(t_adId,0);
			if(t_countdown>0){
				bb_director.bb_director_sharedPreferences.m_AddPrim2(t_adId,t_countdown-1);
				t_updated=true;
			}else{
				int t_priority=t_ad.m_GetItem3("priority",-1);
				if(t_priority>t_maxPriority && m_isValidAd(t_ad)){
					t_maxPriority=t_priority;
					t_chosenAdIndex=t_i;
				}
			}
		}
		if(t_updated){
			bb_director.bb_director_sharedPreferences.m_commit();
		}
		if(t_chosenAdIndex>=0){
			this.f_nextAd=this.f_ads.m_Get(t_chosenAdIndex);
			return true;
		}
		return false;
	}
	
	public String m_adText(){
		if(this.f_nextAd!=null){
			return this.f_nextAd.m_GetItem2(("text_" + String.valueOf(bb_data2_Data.g_language)),"");
		}
		return "";
	}
	
	/**
	 * The reward is divided by ten while it is above ten: 500 gives 50 and then 5, and 1000 gives
	 * 100 and then 10.
	 */
	public int m_adCoins(){
		if(this.f_nextAd!=null){
			int t_coins=this.f_nextAd.m_GetItem3("reward",0);
			while(t_coins>10){
				t_coins/=10;
			}
			return t_coins;
		}
		return 0;
	}
	
	public String m_adTitle(){
		if(this.f_nextAd!=null){
			return this.f_nextAd.m_GetItem2(("title_" + String.valueOf(bb_data2_Data.g_language)),"");
		}
		return "";
	}
	
	/**
	 * A countdown of 1000 keeps this ad out of the next 1000 m_chooseNextAd calls, since each call
	 * lowers it by one; m_snoozeAd uses 5.
	 */
	public void m_setAdClicked(){
		if(this.f_nextAd!=null){
			bb_director.bb_director_sharedPreferences.m_AddPrim2(this.f_nextAd.m_GetItem2("adId","ad_id"),1000);
			bb_director.bb_director_sharedPreferences.m_commit();
		}
	}
	
	public String m_appId(){
		if(this.f_nextAd!=null){
			return this.f_nextAd.m_GetItem2("appId","");
		}
		return "";
	}
	
	public void m_snoozeAd(){
		if(this.f_nextAd!=null){
			bb_director.bb_director_sharedPreferences.m_AddPrim2(this.f_nextAd.m_GetItem2("adId","ad_id"),5);
			bb_director.bb_director_sharedPreferences.m_commit();
		}
	}
}
