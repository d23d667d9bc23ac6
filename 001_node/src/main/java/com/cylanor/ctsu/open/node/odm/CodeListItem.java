/*
 * Holds one coded value with its translated text and a rank, as stored in CodeList's entry list.
 * Value and text default to empty strings, while rank stays null until set.
 */
package com.cylanor.ctsu.open.node.odm;

import java.math.BigDecimal;

public class CodeListItem {
	  
	   private String codedValue = "";
	   private String translatedText = "";
	   private BigDecimal rank;
	

	public String getCodedValue() {
		return codedValue;
	}

	public void setCodedValue(String codedValue) {
		this.codedValue = codedValue;
	}

	public String getTranslatedText() {
		return translatedText;
	}

	public void setTranslatedText(String translatedText) {
		this.translatedText = translatedText;
	}

	public BigDecimal getRank() {
		return rank;
	}

	public void setRank(BigDecimal rank) {
		this.rank = rank;
	}
	
}
