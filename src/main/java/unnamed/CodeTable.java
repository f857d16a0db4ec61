package unnamed;

/**
 * Holds a table of numeric constants and two arrays that are built when the interface is first
 * initialized: strings, with 22 entries made by running character data through a repeating
 * five-key XOR, and codes, with 21 ints of which only some slots are filled. initStrings and
 * initCodes each return a new array, and each runs once, through the field initializers of strings
 * and codes. The CODE_ fields are compile-time constants, so code that reads them gets the value
 * inlined and does not start that initialization, while reading strings or codes does.
 */
public interface CodeTable {
  /**
   * Fills 22 slots from 22 copies of one block. Each block copies its literal into a new char
   * array, XORs every character in place with a key picked by its position, interns the result and
   * stores it at that block's own index. XOR is its own inverse, so running an output through the
   * same key cycle gives back the input.
   */
  static String[] initStrings() {
    // Sized to match the 22 blocks below, and each index from 0 to 21 is written exactly once with
    // a non-null interned string, so no slot stays null.
    String[] result = new String[22];
    {
      // toCharArray returns a new array, so the in-place XOR below changes only this copy and
      // never the literal.
      char[] chars = "".toCharArray();
      // The length is read once in the loop header, which is enough because the body never changes
      // the array size.
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        // Position modulo 5 selects one of five keys, so the keys repeat every five characters:
        // positions 0, 5 and 10 use 14, positions 1, 6 and 11 use 44, and so on.
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            // Reached only when i % 5 is 4, because i starts at 0 and never goes negative; for
            // example, position 9 gives 9 % 5 = 4 and so key 127.
            key = 127;
        } 
        // All five keys are below 128, so only the low seven bits of a character can flip and its
        // upper nine bits stay as they were; for example, a character of value 65 XOR key 14 gives
        // 79. The cast back to char is needed because XOR of a char and an int yields an int.
        chars[i] = (char)(chars[i] ^ key);
      }
      // intern returns the pooled instance, so two slots whose results have equal contents hold
      // the same reference and compare equal under ==.
      String s = new String(chars).intern();
      // This assignment fixes the slot index, so callers that read strings by position depend on
      // the block order, and reordering the blocks changes which text sits at which index.
      result[0] = s;
    }
    {
      // Every block restarts i at 0, so the key cycle starts again with 14 at the first character
      // of each string instead of carrying on from the previous block.
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
            case 0: 
              key = 14;
              break; 
            case 1: 
              key = 44;
              break; 
            case 2: 
              key = 43;
              break; 
            case 3: 
              key = 121;
              break; 
            default: 
              key = 127;
          } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      // Index 1 comes from the second block; as in every block, a string of length 7 would use the
      // keys 14, 44, 43, 121, 127, 14, 44.
      result[1] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
            case 0: 
              key = 14;
              break; 
            case 1: 
              key = 44;
              break; 
            case 2: 
              key = 43;
              break; 
            case 3: 
              key = 121;
              break; 
            default: 
              key = 127;
          } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[2] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[3] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[4] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[5] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[6] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[7] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[8] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[9] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[10] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[11] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[12] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[13] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {	
        int key;
        // This switch is the same as in the other blocks; changing a key in one block alone would
        // make only that slot come out differently from the rest.
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[14] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[15] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[16] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[17] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[18] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[19] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      result[20] = s;
    }
    {
      char[] chars = "".toCharArray();
      for(int length = chars.length, i = 0;i < length;i++) {
        int key;
        switch (i % 5) { 
          case 0: 
            key = 14;
            break; 
          case 1: 
            key = 44;
            break; 
          case 2: 
            key = 43;
            break; 
          case 3: 
            key = 121;
            break; 
          default: 
            key = 127;
          } 
        chars[i] = (char)(chars[i] ^ key);
      }
      String s = new String(chars).intern();
      // Index 21 is the last slot; adding another block would first require enlarging the array
      // allocated at the top, or the store throws ArrayIndexOutOfBoundsException.
      result[21] = s;
    }	
    // The caller gets this array itself; the strings field is final, but that fixes only the
    // reference, and its entries can still be reassigned.
    return result;
  }
  
  /**
   * Fills 11 of the 21 slots with fixed values and leaves the rest at Java's default of 0: indices
   * 0 to 5, 9, 10, 14, 16 and 20 are set, while 6 to 8, 11 to 13, 15 and 17 to 19 read as 0. A
   * caller reading codes[7] therefore gets 0, not an exception.
   */
  static int[] initCodes() {
    int[] codes = new int[21];
    
    codes[0] = 37;
    codes[1] = 38;
    codes[2] = 42;
    codes[3] = 43;
    codes[4] = 45;
    codes[5] = 47;
    
    codes[9] = 94;
    codes[10] = 124;
    
    // Slots 14, 16 and 20 hold 364, 366 and 370, the same numbers as CODE_364, CODE_366 and
    // CODE_370, but as array entries they are read at run time rather than inlined.
    codes[14] = 364;
    
    codes[16] = 366;
    
    codes[20] = 370;
    return codes;
  }
  /**
   * The CODE_ constants run from 300 to 347, then 350 to 371, then 400 to 406 and 410 to 412, plus
   * 500 and a few values below 100; each name carries its own value, and no value is derived from
   * position.
   */
  public static final int CODE_300 = 300;
  public static final int CODE_301 = 301;
  public static final int CODE_302 = 302;
  public static final int CODE_303 = 303;
  public static final int CODE_304 = 304;
  public static final int CODE_305 = 305;
  public static final int CODE_306 = 306;
  public static final int CODE_307 = 307;
  public static final int CODE_308 = 308;
  public static final int CODE_309 = 309;
  public static final int CODE_310 = 310;
  public static final int CODE_311 = 311;
  public static final int CODE_312 = 312;
  public static final int CODE_313 = 313;
  public static final int CODE_314 = 314;
  public static final int CODE_315 = 315;
  public static final int CODE_316 = 316;
  public static final int CODE_317 = 317;
  public static final int CODE_318 = 318;
  public static final int CODE_319 = 319;
  public static final int CODE_320 = 320;
  public static final int CODE_321 = 321;
  public static final int CODE_322 = 322;
  public static final int CODE_323 = 323;
  public static final int CODE_324 = 324;
  public static final int CODE_325 = 325;
  public static final int CODE_326 = 326;
  public static final int CODE_327 = 327;
  public static final int CODE_328 = 328;
  public static final int CODE_329 = 329;
  public static final int CODE_330 = 330;
  public static final int CODE_331 = 331;
  public static final int CODE_332 = 332;
  public static final int CODE_333 = 333;
  public static final int CODE_334 = 334;
  public static final int CODE_335 = 335;
  public static final int CODE_336 = 336;
  public static final int CODE_337 = 337;
  public static final int CODE_338 = 338;
  public static final int CODE_339 = 339;
  public static final int CODE_340 = 340;
  public static final int CODE_341 = 341;
  public static final int CODE_342 = 342;
  public static final int CODE_343 = 343;
  public static final int CODE_344 = 344;
  public static final int CODE_345 = 345;
  public static final int CODE_346 = 346;
  public static final int CODE_347 = 347;
  public static final int CODE_350 = 350;
  public static final int CODE_351 = 351;
  public static final int CODE_352 = 352;
  public static final int CODE_353 = 353;
  public static final int CODE_354 = 354;
  public static final int CODE_355 = 355;
  public static final int CODE_356 = 356;
  public static final int CODE_357 = 357;
  public static final int CODE_358 = 358;
  public static final int CODE_359 = 359;
  public static final int CODE_360 = 360;
  public static final int CODE_361 = 361;
  public static final int CODE_362 = 362;
  public static final int CODE_363 = 363;
  public static final int CODE_364 = 364;
  public static final int CODE_365 = 365;
  public static final int CODE_366 = 366;
  public static final int CODE_367 = 367;
  public static final int CODE_368 = 368;
  public static final int CODE_369 = 369;
  public static final int CODE_370 = 370;
  public static final int CODE_371 = 371;
  /**
   * The two array fields are initialized in textual order, strings first and then codes; the int
   * constants around them are compile-time constants that need no run-time initialization, so
   * where they are placed does not matter.
   */
  public static final String[] strings = initStrings();
  /**
   * Has length 21, one less than strings, so an index valid for strings is not always valid here;
   * index 21 exists only in strings.
   */
  public static final int[] codes = initCodes();
  public static final int CODE_400 = 400;
  public static final int CODE_401 = 401;
  public static final int CODE_402 = 402;
  public static final int CODE_403 = 403;
  public static final int CODE_404 = 404;
  public static final int CODE_405 = 405;
  public static final int CODE_406 = 406;
  public static final int CODE_410 = 410;
  public static final int CODE_411 = 411;
  public static final int CODE_412 = 412;
  /**
   * These constants are below 100 and are not listed in numeric order, so code should refer to
   * them by name.
   */
  public static final int CODE_67 = 67;
  public static final int CODE_65 = 65;
  public static final int CODE_35 = 35;
  public static final int CODE_69 = 69;
  public static final int CODE_76 = 76;
  public static final int CODE_66 = 66;
  public static final int CODE_68 = 68;
  public static final int CODE_500 = 500;
}
