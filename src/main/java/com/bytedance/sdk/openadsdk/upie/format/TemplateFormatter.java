/*
 * Evaluates an expression template against a JSON object and returns the result as text. The input
 * is returned unchanged when it is empty, when the data is null, when it lacks the expected
 * markers, when it cannot be parsed, or when evaluation throws.
 */
package com.bytedance.sdk.openadsdk.upie.format;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.FunctionFactory;
import com.bytedance.adsdk.expression.template.TemplateParser;
import com.bytedance.adsdk.util.args.ArgsHolder;
import com.bytedance.sdk.component.utils.Logger2;

import app.text.crypto.config.codec.core.TextDecoder;

import org.json.JSONObject;

public class TemplateFormatter {
   public static String format(String text, JSONObject upieData) {
      if (!TextUtils.isEmpty(text) && upieData != null) {
         try {
            // Only text wrapped in the expression markers is evaluated against the data.
            if (text.startsWith(TextDecoder.decode(new byte[] {}, 76)) && text.endsWith(TextDecoder.decode(new byte[] {}, 210))) {
               // Two leading characters and one trailing character are dropped to leave the bare
               // expression. The opening marker is therefore taken as two characters and the
               // closing marker as one.
               TemplateParser parser = TemplateParser.parse(text.substring(2, text.length() - 1));
               if (parser == null) {
                  return text;
               }

               Object evaluate = parser.evaluate(upieData);
               if (evaluate instanceof String) {
                  return (String)evaluate;
               }

               // An ArgsHolder result is passed to FunctionFactory.execute, and the value that
               // call returns is turned into text.
               if (evaluate instanceof ArgsHolder) {
                  return String.valueOf(FunctionFactory.execute((ArgsHolder)evaluate));
               }

               // Any other result becomes its String.valueOf form, so a null result gives the text
               // "null" rather than the template.
               text = String.valueOf(evaluate);
            }

            return text;
         } catch (Throwable e) {
            Logger2.logThrowable(e);
            return text;
         }
      } else {
         return text;
      }
   }
}
