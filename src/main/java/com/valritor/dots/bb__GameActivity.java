/*
 * Game activity that shows a splash scene on create and, in m_initGame, loads data, sounds,
 * billing and ads before it picks the first real scene. m_initGame runs m_loadResources first,
 * then sets up the ad manager and reads the stored purchase flag. The language then decides the
 * route: a known or detected language loads fonts and opens the level scene, while an undetectable
 * one opens the language scene without loading fonts. Billing, the purchase observer, the ad
 * manager and the fonts are stored in the shared bb_ globals.
 */
package com.valritor.dots;

class bb__GameActivity extends bb_director_MainActivity{
	/**
	 * Encoded string; m_loadResources Base64-decodes it, runs the bytes through XORCipher and
	 * turns the result into a String before passing it to the billing manager's init.
	 */
	String f_gpPkey =
			"KSt7ditddHp1VlxJXQlfcg9HBHt2YSZwcHh6cndkD3YsfSwgIlAtd3EwJnYVQiR2enAJWQlWVGJaVQJ7HTsGZG99WXUtYRpDUmh0Bmh2f"+
			"FBaawAFehQBWnF6KFYDURESVVhaaFBaWX9HTyZlcnQCUjZ7eVJieS5dRVMrXEZHc2hgQmRvdAN2QUVBaAcfcTBiWnFCeUlVBm1fc3w0d1Fr"+
			"fwl8SANCdB9BYlQqSS1HLVp9NgApA1gBLwxXBhVUD10rKXslNSRpbmNZShEsU390WnsSRyxIGiAkXFx2Q1sPVHx3a2N0WGFNKFBFaQgWXkJ"+
			"SeRdeNn1qSyZfCWVlXzcNBwILYwoXDQB8fUxRe0JkFV9RfDcUeklQHEAgFw1UDFIeZR5dZB91KmBCB1B5C3cCd1dBQnVbCH0ga1YLAGdXS"+
			"n1DB2JDdmZ6V3lEBAMDVF9CYn5mAVxSA0tdXB4HQWc2fDRHHmULZnJOWl5WXE56d3NbcBB0B3FQUHF4RgZeZUNkdUZ4d3Rnd3I=";

	public bb__GameActivity g_new(){
		super.g_new();
		return this;
	}
	
	public int m_OnCreate(){
		super.m_OnCreate();
		bb_director.bb_director_replaceScene(new bb_scene_splash_SplashScene().g_new(),true,true);
		return 0;
	}
	
	public int m_OnSuspend(){
		GA2Nut.dispatch();
		super.m_OnSuspend();
		return 0;
	}
	
	public int m_OnDestroy(){
		// The observer is released before the billing manager is destroyed, and both happen before
		// the superclass teardown whose result is returned.
		bb_.bb__billingManager.releaseObserver();
		bb_.bb__billingManager.destroy();
		return super.m_OnDestroy();
	}
	
	public void m_loadResources(){
		// Seeding from the native clock gives a different random sequence on each launch.
		bb_random.bb_random_Seed = (nuts.nativeTimeMs());
		bb_data2_Data.g_loadData();
		bb_data2_Data.g_loadPuzzles();
		String t_ext = ".ogg";
		bb_director.bb_director_soundManager.m_loadSound(0, ("sounds/click" + t_ext),0);
		bb_director.bb_director_soundManager.m_loadSound(1, ("sounds/click2" + t_ext),1);
		// The billing manager is built, every SKU from the data is marked consumable, and the
		// observer is attached before init is called with the decoded f_gpPkey string.
		bb_.bb__billingManager = new BillingManager();
		bb_.bb__billingManager.setAsConsumable(bb_data2_Data.g_getAllSkus());
	
		bb_.bb__purchaseObserver = new bb_purchaseobserver_PurchaseObserver().g_new();
		bb_.bb__billingManager.setObserver(bb_.bb__purchaseObserver);
		bb_.bb__billingManager.init(bb_std_lang.fromChars(
			bb_encoders_XORCipher.g_decode(bb_encoders_Base64.g_decode(
				f_gpPkey) )
			));
		
	}
	
	/**
	 * Loads the small, bold and thin bitmap fonts into the shared globals and sets a negative
	 * vertical kerning on each (-12, -14, -18). Language index 2 switches the bold and thin files
	 * to their cyrillic variants, while the small font file is the same for every language.
	 */
	public void m_loadFonts(){
		String t_smallFontFile = "fonts/kartika/kartika_bold_30_white_euro_ru.txt";
		String t_boldFontFile = "fonts/russo/russo_62_white_euro.txt";
		String t_thinFontFile = "fonts/opensans/opensans_60_white_euro.txt";
		if (bb_data2_Data.g_language==2) {
			t_boldFontFile = "fonts/russo/russo_64_white_cyr.txt";
			t_thinFontFile = "fonts/opensans/opensans_60_white_cyr.txt";
		}
		bb_drawingpoint_DrawingPoint t_kerning;
		// The small font is loaded only once, so a later call after a language change keeps it,
		// while the bold and thin fonts are reloaded on every call.
		if (bb_.bb__smallFont==null) {
			bb_.bb__smallFont=bb_bitmapfont_BitmapFont.g_Load(t_smallFontFile,false);
			t_kerning = new bb_drawingpoint_DrawingPoint().g_new();
			t_kerning.f_y=-12.0f;
			bb_.bb__smallFont.m_Kerning2(t_kerning);
		}
		bb_.bb__boldFont=bb_bitmapfont_BitmapFont.g_Load(t_boldFontFile,false);
		t_kerning = new bb_drawingpoint_DrawingPoint().g_new();
		t_kerning.f_y=-14.0f;
		bb_.bb__boldFont.m_Kerning2(t_kerning);
		bb_.bb__thinFont=bb_bitmapfont_BitmapFont.g_Load(t_thinFontFile,false);
		t_kerning = new bb_drawingpoint_DrawingPoint().g_new();
		t_kerning.f_y=-18.0f;
		bb_.bb__thinFont.m_Kerning2(t_kerning);
	}
	public void m_initGame(){
		m_loadResources();
		GA2Nut.setDispatchPeriod( 300 );
		bb_.bb__adManager = new bb_admanager_AdManager().g_new("com.valritor.dots.1");
		bb_.bb__adManager.m_init();
		// Reads the stored "hadIAP" flag, defaulting to false when nothing has been saved.
		bb_.bb__isPayingUser=bb_director.bb_director_sharedPreferences.m_GetItem5("hadIAP",false);
		GoogleAdsNut.init("ca-app-pub-0000000000000000/0000000000");	
		// A negative language index means none is chosen yet; the device language is cut to its
		// first two characters, e.g. "en_US" becomes "en", and then mapped to an index.
		if (bb_data2_Data.g_language<0) {
			String t_uiLanguage = nuts.userLanguage();
			if(t_uiLanguage.length() > 2){
				t_uiLanguage = bb_std_lang.slice(t_uiLanguage,0,2);
			}
			bb_data2_Data.g_language = bb_data2_Data.g_getLanguageIndex(t_uiLanguage);
			// No index matched, so the language scene is shown and fonts are not loaded here.
			if (bb_data2_Data.g_language<0) {
				bb_director.bb_director_replaceScene(new bb_scene_language_LanguageScene().g_new(), true, true);
			} else {
				m_loadFonts();
				bb_director.bb_director_replaceScene(new bb_scene_levels_LevelScene().g_new(), true, true);
			}
		} else {
			m_loadFonts();
			bb_director.bb_director_replaceScene(new bb_scene_levels_LevelScene().g_new(), true, true);
		}
	}
}
