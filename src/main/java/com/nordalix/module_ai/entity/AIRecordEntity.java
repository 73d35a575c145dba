package com.nordalix.module_ai.entity;

import java.io.Serializable;

/** One AI artwork of the user: its prompt, its status (1 generating, 2 done, 3 failed) and its image. */
public class AIRecordEntity implements Serializable {
    private String id;
    private String prompt;
    private int status;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
