/*
 * Mutable holder for three pinyin output choices: the form of ü, the letter case and the tone
 * style. The constructor calls reset, so a new instance starts at u:, lowercase and tone numbers.
 */
package pinyin.format;

/**
 * 输出拼音的格式 setter & getter
 */
public final class OutputFormat {
	
	public VCharType vCharType;
	public ToneStyle toneType;
	public PinyinCase caseType;
	
	public OutputFormat() {
		reset();
    }
	
	public PinyinCase getCaseType() {
		return caseType;
	}
	
	public void setToneType(ToneStyle type) {
		this.toneType = type;
	}
	
	public VCharType getVCharType() {
		return vCharType;
	}
	
	public void setCaseType(PinyinCase type) {
		this.caseType = type;
	}
	
	public ToneStyle getToneType() {
		return toneType;
	}
	
	public void setVCharType(VCharType type) {
		this.vCharType = type;
	}
	
	/**
	 * Overwrites all three fields, so a single instance can be reused after its settings were
	 * changed.
	 */
	public void reset() {
		vCharType = VCharType.withUAndColon;
		caseType = PinyinCase.LOWERCASE;
		toneType = ToneStyle.withToneNumber;
	}
	
}
