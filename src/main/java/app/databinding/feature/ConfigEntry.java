/*
 * Holds one name, path and value triple that Gson reads and writes under the short JSON keys n, p
 * and v, with plain getters, setters and a bracketed text form.
 */
package app.databinding.feature;

import com.common.codec.text.StringDecoder;
import com.google.gson.annotations.SerializedName;

import app.text.codec.strings.runtime.TextDecoder;

public final class ConfigEntry {
   /**
    * Each field starts as an empty string, so a JSON object lacking a key leaves that field empty
    * rather than null; the setters accept any value, null included.
    */
   @SerializedName("n")
   private String name = "";
   @SerializedName("p")
   private String path = "";
   @SerializedName("v")
   private String value = "";

   public final String getName() {
      return this.name;
   }

   public final void setValue(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public final void setPath(String path) {
      this.path = path;
   }

   public final String getPath() {
      return this.path;
   }

   public final void setName(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      // Joins decoded label text with the fields in name, path, value order and closes with a
      // bracket; a null field prints as null.
      return TextDecoder.decode(new byte[]{}, 239) + this.name + StringDecoder.decode(new byte[]{}, 78) + this.path + StringDecoder.decode(new byte[]{}, 184) + this.value + "]";
   }
}
