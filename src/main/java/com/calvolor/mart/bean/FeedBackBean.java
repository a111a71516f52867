/*
 * Read-only feedback form data: feedback text, service experience, advice and a list of type/text
 * options. There are no setters, so values are filled from outside.
 */
package com.calvolor.mart.bean;

import java.util.List;

/**
 * 意见反馈bean
 */

public class FeedBackBean {

    private String feedbackContent;

    private String serviceExperience;

    private String advice;

    private List<FeedbackContent> feedbackContentList;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getServiceExperience() {
        return serviceExperience;
    }

    public String getAdvice() {
        return advice;
    }

    public List<FeedbackContent> getFeedbackContentList() {
        return feedbackContentList;
    }

    /**
     * Non-static inner class; each option pairs a type code with its display text.
     */
    public class FeedbackContent{

        private String type;

        private String text;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
