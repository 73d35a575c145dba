/*
 * Stores an AuthorInfo as JSON text through the shared Gson converter.
 */
package app.storage.local.db.converter;

import app.remote.api.model.AuthorInfo;

public class AuthorInfoConverter extends JsonConverter<AuthorInfo> {
    public AuthorInfoConverter() {
        super(AuthorInfo.class);
    }
}
