/*
 * Tests whether a string is eleven digits, starting with 1 then 3, 4, 5, 7 or 8; null or empty
 * gives false.
 */
package com.ixlalio.delivery_user.utils;

import android.text.TextUtils;

public class PhoneMatches {

    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][43578]\\d{9}";// "[1]"代表第一位为1，"[43578]"代表第二位可以是4、3、5、7、8中的一个，"\\d{9}"代表后面是0～9的数字，有9位。

        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }
}
