package com.elmetix.promo;

import android.content.Context;

import com.appodeal.ads.UserSettings;

/**
 * Copies stored user preferences into the Appodeal user settings.
 */
public class UserSettingsHelper {
    /**
     * Empty strings and an age of 0 count as unset and leave the matching setting untouched.
     * Gender, alcohol and smoking are always written.
     */
    public static void applyUserSettings(Context context, UserSettings userSettings) {
        UserPreferences userPreferences = new UserPreferences(context);
        if (!"".equals(userPreferences.getInterests())) {
            userSettings.setInterests(userPreferences.getInterests());
        }
        if (userPreferences.getAge() != 0) {
            userSettings.setAge(userPreferences.getAge());
        }
        if (!"".equals(userPreferences.getBirthday())) {
            userSettings.setBirthday(userPreferences.getBirthday());
        }
        if (!"".equals(userPreferences.getEmail())) {
            userSettings.setEmail(userPreferences.getEmail());
        }
        userSettings.setGender(new UserPreferences.Holder<UserPreferences.Gender, UserSettings.Gender>() {
            public UserSettings.Gender convert(UserPreferences.Gender gen) {
                // Any option other than MALE or FEMALE maps to OTHER.
                switch (gen) {
                    case MALE:
                        return UserSettings.Gender.MALE;
                    case FEMALE:
                        return UserSettings.Gender.FEMALE;
                    default:
                        return UserSettings.Gender.OTHER;
                }
            }
        }.convert(userPreferences.getGender()));
        userSettings.setAlcohol(new UserPreferences.Holder<UserPreferences.AlcoholStatus, UserSettings.Alcohol>() {
            public UserSettings.Alcohol convert(UserPreferences.AlcoholStatus alc) {
                // Options other than POSITIVE or NEGATIVE fall back to NEUTRAL; smoking below
                // follows the same rule.
                switch (alc) {
                    case POSITIVE:
                        return UserSettings.Alcohol.POSITIVE;
                    case NEGATIVE:
                        return UserSettings.Alcohol.NEGATIVE;
                    default:
                        return UserSettings.Alcohol.NEUTRAL;
                }
            }
        }.convert(userPreferences.getAlcoholStatus()));
        userSettings.setSmoking(new UserPreferences.Holder<UserPreferences.SmokeStatus, UserSettings.Smoking>() {
            public UserSettings.Smoking convert(UserPreferences.SmokeStatus smok) {
                switch (smok) {
                    case POSITIVE:
                        return UserSettings.Smoking.POSITIVE;
                    case NEGATIVE:
                        return UserSettings.Smoking.NEGATIVE;
                    default:
                        return UserSettings.Smoking.NEUTRAL;
                }
            }
        }.convert(userPreferences.getSmokeStatus()));
    }
}
