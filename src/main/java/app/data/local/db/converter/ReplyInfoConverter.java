/*
 * Converts one FeedbackReplies.ReplyInfo through JsonConverter, identified by its class since the
 * type is not generic.
 */
package app.data.local.db.converter;

import app.net.api.model.FeedbackReplies;
import app.storage.local.db.converter.JsonConverter;

public class ReplyInfoConverter extends JsonConverter<FeedbackReplies.ReplyInfo> {
    public ReplyInfoConverter() {
        super(FeedbackReplies.ReplyInfo.class);
    }
}
