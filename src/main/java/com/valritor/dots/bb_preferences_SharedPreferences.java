/*
 * Stores preferences as a JSON object in the app's saved-state string: g_init loads and parses
 * that string, and m_commit writes the object back as JSON.
 */
package com.valritor.dots;

	class bb_preferences_SharedPreferences extends bb_jsondata_JSONObject
	{					
		@Override
		public bb_preferences_SharedPreferences g_new()
		{
			super.g_new();
			return this;
		}
		
		public static bb_preferences_SharedPreferences g_init(){
			String jsonString = bb_app.bb_app_LoadState();
			bb_preferences_SharedPreferences temp = (new bb_preferences_SharedPreferences()).g_new();
			// An empty saved state, or JSON whose top level is not an object, leaves the
			// preferences empty.
			if(jsonString.length() > 0)
			{
				bb_jsondata_JSONDataItem json = bb_jsondata_JSONData.g_ReadJSON(jsonString);
				if (json instanceof bb_jsondata_JSONObject) {
					temp.f_values = ((bb_jsondata_JSONObject)json).f_values;
				}
			}
			return temp;
		}
		
		public void m_commit()
		{
			bb_app.bb_app_SaveState(this.m_ToJSONString());
		}
		
		@Override
		public String m_ToString()
		{
			return super.m_ToString();
		}
	}
