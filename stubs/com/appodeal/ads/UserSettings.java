/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

public class UserSettings {
    public enum Gender { OTHER, MALE, FEMALE }

    public enum Alcohol { NEUTRAL, NEGATIVE, POSITIVE }

    public enum Smoking { NEUTRAL, NEGATIVE, POSITIVE }

    public String interests;
    public int age;
    public String birthday;
    public String email;
    public Gender gender;
    public Alcohol alcohol;
    public Smoking smoking;

    public UserSettings setInterests(String interests) {
        this.interests = interests;
        return this;
    }

    public UserSettings setAge(int age) {
        this.age = age;
        return this;
    }

    public UserSettings setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public UserSettings setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserSettings setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserSettings setAlcohol(Alcohol alcohol) {
        this.alcohol = alcohol;
        return this;
    }

    public UserSettings setSmoking(Smoking smoking) {
        this.smoking = smoking;
        return this;
    }
}
