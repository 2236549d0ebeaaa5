/*
 * Data holder that the database maps a user's profile record onto, with display name, email and
 * profile picture URL. The implicit no-argument constructor and the setters let
 * getValue(User.class) fill it.
 */
package com.velreto.localguide.Model;

/**
 * The profile stored at users/<uid>.
 */
public class User {
    private String displayName;
    private String email;
    private String profilePictureUrl;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }
}
