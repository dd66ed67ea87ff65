/*
 * Checks the JSON reader and writer through g_ReadJSON and the object's typed getters, adders and
 * m_ToJSONString. The reader and writer keep static state (a shared token and two writing
 * switches), so setUp resets it before each test.
 */
package com.valritor.dots;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

// The JSON module: kinds of value, defaults, escapes, broken text
public class JsonTest{

	@Before
	public void setUp(){
		// A new shared token each time, so no token left over from an earlier test's read is
		// reused.
		bb_tokeniser_JSONToken.g_reusableToken=new bb_tokeniser_JSONToken().g_new(-1,null);
		// The write test needs one-line output with non-ASCII escaped, so these two switches must
		// be set this way.
		bb_jsondata_JSONData.g_humanReadable=false;
		bb_jsondata_JSONData.g_escapeUnicode=true;
	}

	bb_jsondata_JSONObject read(String text){
		return (bb_jsondata_JSONObject)bb_jsondata_JSONData.g_ReadJSON(text);
	}

	@Test
	public void valuesAreReadByKindWithDefaultsForMissingOrOtherKinds(){
		bb_jsondata_JSONObject o=read(" {\"i\":-12, \"f\":2.5e1, \"s\":\"x\", \"b\":false, \"n\":null, \"a\":[1,{\"k\":[]}]} ");
		assertEquals(-12,o.m_GetItem3("i",0));
		// 2.5e1 is 25, so asking for an int gives 25.
		assertEquals(25,o.m_GetItem3("f",0));
		assertEquals("x",o.m_GetItem2("s","d"));
		assertFalse(o.m_GetItem5("b",true));
		// A value of another kind gives the default: the string asked for as an int gives 7, and
		// the int asked for as a string gives "d".
		assertEquals(7,o.m_GetItem3("s",7));
		assertEquals("d",o.m_GetItem2("i","d"));
		assertTrue(o.m_GetItem5("missing",true));
		// A null value still keeps its key.
		assertTrue(o.f_values.m_Contains("n"));
		bb_list_Enumerator e=((bb_jsondata_JSONArray)o.m_GetItem("a")).f_values.m_ObjectEnumerator();
		assertEquals(1,e.m_NextObject().f_value);
		assertTrue(e.m_NextObject() instanceof bb_jsondata_JSONObject);
		// The array holds only 1 and the object; the object's empty array adds no element here.
		assertFalse(e.m_HasNext());
		// Adding under a key that already exists replaces its value.
		o.m_AddPrim2("i",3);
		assertEquals(3,o.m_GetItem3("i",0));
	}

	@Test
	public void writtenTextIsAsciiAndReadsBackTheSame(){
		bb_jsondata_JSONObject o=read("{\"f\":0.5}");
		o.m_AddPrim4("s","a\"b\\c\nd é Ж");
		o.m_AddPrim("b",true);
		String text=o.m_ToJSONString();
		assertTrue(text.matches("\\p{ASCII}*"));
		assertFalse(text.contains("\n"));
		bb_jsondata_JSONObject back=read(text);
		assertEquals("a\"b\\c\nd é Ж",back.m_GetItem2("s",""));
		// 0.5 comes back as a Float, so it must equal 0.5f.
		assertEquals(0.5f,back.m_GetItem("f").f_value);
		assertTrue(back.m_GetItem5("b",false));
	}

	@Test
	public void textThatIsNotJsonGivesTheErrorItem(){
		// Empty text, text cut short, a missing colon, a trailing comma, a bare word, text after
		// the value, and an unknown escape.
		for(String bad : new String[]{"","{\"a\":","{\"a\" 1}","[1,]","hello","{} x","\"\\x\""}){
			assertEquals(bad,-1,bb_jsondata_JSONData.g_ReadJSON(bad).f_dataType);
		}
	}
}
