/*
 * Turns an integer error code into an AdError that carries a public code and a message string. A
 * single static method first tries an if-chain and then a cascade of nested switches, where each
 * inner switch is reached only through the default branch of the one above it, so a code is tested
 * against each group in turn until one matches. Most codes keep their own value, some are folded
 * onto a shared code, and anything unmatched becomes 6000 with the raw code appended to the
 * message. Messages come from StringDecoder or TextDecoder, and the class keeps no fields of its
 * own.
 */
package com.qq.e.comm.util;

import app.text.crypto.strings.StringDecoder;
import com.text.codec.util.TextDecoder;

/**
 * Has only a static method and no instance fields, so callers never need an instance.
 */
public class AdErrorConvertor {
    /**
     * Returns a new AdError on every call and never returns null, because every path, including
     * the final default, assigns adError before the return. The code passed to AdError is not
     * always the input: for example 3004 becomes 3001, and unknown values become 6000. Not every
     * output code is accepted again as input. 4013 and 4016 are produced here, but neither is
     * matched as an input, so passing either one back in reaches the 6000 default.
     */
    public static AdError formatErrorCode(int errorCode) {
        // Left unassigned here. The compiler accepts the later return only because each if, else
        // and switch branch, including every default, assigns a value.
        AdError adError;
        // These six codes are checked before any switch. Because all case values are distinct,
        // moving them into a switch would not change any result. Note that 5020 and 5023 are not
        // listed, so they fall through to 6000.
        if (errorCode == 4014) {
            // The message is whatever StringDecoder returns for these arguments. The code stays
            // 4014 unchanged.
            adError = new AdError(4014, StringDecoder.decode(new byte[]{},104));
        } else if (errorCode == 4015) {
            // Same pattern as above, but the message comes from TextDecoder. The two decoders are
            // mixed freely throughout the method, so changing one case's decoder can change only
            // that case's message.
            adError = new AdError(4015, TextDecoder.decode(new byte[]{},133));
        } else if (errorCode == 5018) {
            adError = new AdError(5018, StringDecoder.decode(new byte[]{},95));
        } else if (errorCode == 5019) {
            adError = new AdError(5019, StringDecoder.decode(new byte[]{},93));
        } else if (errorCode == 5021) {
            adError = new AdError(5021, StringDecoder.decode(new byte[]{},187));
        } else if (errorCode == 5022) {
            adError = new AdError(5022, StringDecoder.decode(new byte[]{},211));
        } else {
            // This is reached only when none of the six if-conditions matched. From here each
            // default branch opens the next switch group, so adding a case to the wrong level
            // still works unless the same value already appears in an earlier group. A duplicate
            // within one switch would not compile.
            switch (errorCode) {
                case 2001:
                    adError = new AdError(2001, TextDecoder.decode(new byte[]{}, 70));
                    break;
                case 2002:
                    adError = new AdError(2002, TextDecoder.decode(new byte[]{},188));
                    break;
                case 2003:
                    adError = new AdError(2003, StringDecoder.decode(new byte[]{},156));
                    break;
                // Any code other than 2001 to 2003 continues downward. For example, 200102 does
                // not match here, even though it later maps to 2001.
                default:
                    switch (errorCode) {
                        // These three inputs share one branch. Each of 3001, 3004 and 3005
                        // produces an AdError with code 3001 and the same message call.
                        case 3001:
                        case 3004:
                        case 3005:
                            // This is the same decoder call used for 4002 and 107049, so those
                            // three outputs get whatever single message TextDecoder returns for
                            // it.
                            adError = new AdError(3001, TextDecoder.decode(new byte[]{}, 140));
                            break;
                        case 3002:
                            adError = new AdError(3002, StringDecoder.decode(new byte[]{},81));
                            break;
                        case 3003:
                            adError = new AdError(3003, StringDecoder.decode(new byte[]{},209));
                            break;
                        default:
                            // This group covers 4001 through 4009 only. 4010 is absent and reaches
                            // the 6000 default, because no later group lists it.
                            switch (errorCode) {
                                case 4001:
                                    adError = new AdError(4001, StringDecoder.decode(new byte[]{},46));
                                    break;
                                case 4002:
                                    // The code stays 4002. The message comes from the TextDecoder
                                    // call that is also used for the 3001 group.
                                    adError = new AdError(4002, TextDecoder.decode(new byte[]{},140));
                                    break;
                                case 4003:
                                    adError = new AdError(4003, TextDecoder.decode(new byte[]{},112));
                                    break;
                                case 4004:
                                    adError = new AdError(4004, TextDecoder.decode(new byte[]{},169));
                                    break;
                                case 4005:
                                    adError = new AdError(4005, TextDecoder.decode(new byte[]{},30));
                                    break;
                                case 4006:
                                    adError = new AdError(4006, TextDecoder.decode(new byte[]{},225));
                                    break;
                                case 4007:
                                    adError = new AdError(4007, StringDecoder.decode(new byte[]{},213));
                                    break;
                                case 4008:
                                    adError = new AdError(4008, StringDecoder.decode(new byte[]{},248));
                                    break;
                                case 4009:
                                    adError = new AdError(4009, StringDecoder.decode(new byte[]{},121));
                                    break;
                                default:
                                    // Only 4011 and 4017 are handled at this level. The other 401x
                                    // values, such as 4012, 4013 or 4016, are either not matched
                                    // at all or appear only as output codes of other cases.
                                    switch (errorCode) {
                                        case 4011:
                                            adError = new AdError(4011, StringDecoder.decode(new byte[]{},189));
                                            break;
                                        case 4017:
                                            adError = new AdError(4017, StringDecoder.decode(new byte[]{},150));
                                            break;
                                        default:
                                            // This is the last and largest group. It mixes 5xxx
                                            // codes with six-digit codes, which either keep their
                                            // own value or are folded onto a shorter code.
                                            // Anything that is not listed reaches the 6000 default
                                            // at the bottom.
                                            switch (errorCode) {
                                                case 5001:
                                                    adError = new AdError(5001, TextDecoder.decode(new byte[]{},233));
                                                    break;
                                                case 5002:
                                                    // The code stays 5002. This is one of only a few
                                                    // StringDecoder calls among the early 5xxx cases.
                                                    adError = new AdError(5002, StringDecoder.decode(new byte[]{},17));
                                                    break;
                                                case 5003:
                                                    // This repeats the exact TextDecoder call used for
                                                    // 5001, so 5001 and 5003 differ only in their code.
                                                    adError = new AdError(5003, TextDecoder.decode(new byte[]{},233));
                                                    break;
                                                case 5004:
                                                    adError = new AdError(5004, TextDecoder.decode(new byte[]{},152));
                                                    break;
                                                case 5005:
                                                    adError = new AdError(5005, TextDecoder.decode(new byte[]{},90));
                                                    break;
                                                // This six-digit input is reported under 5005,
                                                // though with a different decoder call from the
                                                // plain 5005 case above. The two therefore share a
                                                // code but not necessarily a message.
                                                case 109506:
                                                    adError = new AdError(5005, StringDecoder.decode(new byte[]{},188));
                                                    break;
                                                case 5006:
                                                    adError = new AdError(5006, StringDecoder.decode(new byte[]{},70));
                                                    break;
                                                case 5007:
                                                    adError = new AdError(5007, TextDecoder.decode(new byte[]{},67));
                                                    break;
                                                case 5008:
                                                    adError = new AdError(5008, StringDecoder.decode(new byte[]{},171));
                                                    break;
                                                case 5009:
                                                    adError = new AdError(5009, StringDecoder.decode(new byte[]{},89));
                                                    break;
                                                // This is a fall-through pair. Both 5010 and 107034
                                                // produce code 5010 with the same message.
                                                case 5010:
                                                case 107034:
                                                    adError = new AdError(5010, StringDecoder.decode(new byte[]{},223));
                                                    break;
                                                case 5011:
                                                    adError = new AdError(5011, StringDecoder.decode(new byte[]{},177));
                                                    break;
                                                case 5012:
                                                    adError = new AdError(5012, StringDecoder.decode(new byte[]{},95));
                                                    break;
                                                case 5013:
                                                    adError = new AdError(5013, TextDecoder.decode(new byte[]{},240));
                                                    break;
                                                case 5014:
                                                    adError = new AdError(5014, StringDecoder.decode(new byte[]{},211));
                                                    break;
                                                // 107035 is reported as 4013, which no branch of
                                                // this method accepts as an input.
                                                case 107035:
                                                    adError = new AdError(4013, TextDecoder.decode(new byte[]{},151));
                                                    break;
                                                case 107049:
                                                    // This case keeps the six-digit code as the public
                                                    // code, unlike the folded cases around it.
                                                    adError = new AdError(107049, TextDecoder.decode(new byte[]{},140));
                                                    break;
                                                case 107050:
                                                    adError = new AdError(107050, StringDecoder.decode(new byte[]{},129));
                                                    break;
                                                case 107065:
                                                    adError = new AdError(107065, StringDecoder.decode(new byte[]{},60));
                                                    break;
                                                case 5024:
                                                    adError = new AdError(5024, TextDecoder.decode(new byte[]{},234));
                                                    break;
                                                case 100133:
                                                    adError = new AdError(100133, StringDecoder.decode(new byte[]{},78));
                                                    break;
                                                // 100159 is reported as 4016. Its decoder call
                                                // matches the one used for 132008, which keeps its
                                                // own code.
                                                case 100159:
                                                    adError = new AdError(4016, TextDecoder.decode(new byte[]{},7));
                                                    break;
                                                case 100135:
                                                    adError = new AdError(100135, StringDecoder.decode(new byte[]{},193));
                                                    break;
                                                case 100136:
                                                    adError = new AdError(100136, TextDecoder.decode(new byte[]{},206));
                                                    break;
                                                case 102006:
                                                    adError = new AdError(102006, StringDecoder.decode(new byte[]{},31));
                                                    break;
                                                case 109502:
                                                    adError = new AdError(109502, TextDecoder.decode(new byte[]{},60));
                                                    break;
                                                // 109507 is folded onto 5009 using its own decoder
                                                // call, so its message may differ from that of the
                                                // plain 5009 case.
                                                case 109507:
                                                    adError = new AdError(5009, TextDecoder.decode(new byte[]{},210));
                                                    break;
                                                case 109512:
                                                    adError = new AdError(109512, TextDecoder.decode(new byte[]{},114));
                                                    break;
                                                // The 107xxx and 132xxx cases from here down keep
                                                // their input as the public code. Their order among
                                                // the cases has no effect, because switch labels are
                                                // matched by value, not by position.
                                                case 107011:
                                                    adError = new AdError(107011, TextDecoder.decode(new byte[]{},44));
                                                    break;
                                                case 107030:
                                                    adError = new AdError(107030, TextDecoder.decode(new byte[]{},85));
                                                    break;
                                                case 107040:
                                                    adError = new AdError(107040, TextDecoder.decode(new byte[]{},2));
                                                    break;
                                                case 107009:
                                                    adError = new AdError(107009, StringDecoder.decode(new byte[]{},222));
                                                    break;
                                                case 132005:
                                                    adError = new AdError(132005, TextDecoder.decode(new byte[]{},127));
                                                    break;
                                                case 132007:
                                                    adError = new AdError(132007, TextDecoder.decode(new byte[]{},111));
                                                    break;
                                                case 132008:
                                                    adError = new AdError(132008, TextDecoder.decode(new byte[]{},7));
                                                    break;
                                                // 200101 to 200103 all map to 2001, each with its
                                                // own decoder call. For example, 200102 skips every
                                                // earlier group and ends here as AdError(2001,
                                                // StringDecoder's result).
                                                case 200101:
                                                    adError = new AdError(2001, TextDecoder.decode(new byte[]{},192));
                                                    break;
                                                case 200102:
                                                    adError = new AdError(2001, StringDecoder.decode(new byte[]{},105));
                                                    break;
                                                case 200103:
                                                    adError = new AdError(2001, StringDecoder.decode(new byte[]{},252));
                                                    break;
                                                // 200201 and 200202 both map to 2002 with separate
                                                // messages. 200203 is not listed and becomes 6000.
                                                case 200201:
                                                    adError = new AdError(2002, TextDecoder.decode(new byte[]{},174));
                                                    break;
                                                case 200202:
                                                    adError = new AdError(2002, TextDecoder.decode(new byte[]{},127));
                                                    break;
                                                // All four inputs share one branch. Unlike the other
                                                // folded cases, the raw input is kept in the
                                                // message, so a reader can still tell 400101 from
                                                // 400104.
                                                case 400101:
                                                case 400102:
                                                case 400103:
                                                case 400104:
                                                    // The int is appended by string concatenation. For
                                                    // example, 400103 gives code 4001 with the decoded
                                                    // text followed by "400103".
                                                    adError = new AdError(4001, TextDecoder.decode(new byte[]{},100) + errorCode);
                                                    break;
                                                // This default catches every code not listed in any
                                                // group above, including zero, negatives and values
                                                // such as 4010.
                                                default:
                                                    // unknown codes are reported as 6000 with the original code appended
                                                    adError = new AdError(6000, StringDecoder.decode(new byte[]{},101) + errorCode);
                                                    // For example, -1 gives code 6000 with the decoded
                                                    // text followed by "-1", and 0 gives the text
                                                    // followed by "0".
                                                    break;
                                            }
                                    }
                            }
                    }
            }
        }
        // A single return serves every branch, which is why each case only assigns adError and
        // breaks.
        return adError;
    }
}
