/*
 * Immutable-by-convention value holder for one notification: an id, category, action type, text,
 * priority, snooze flag, message type and the navigation target to open. NotificationHelper reads
 * it through the getters to choose a channel, build the intents and set the notification id. The
 * fields are public, so they can also be changed directly after construction.
 */
package app.notification;

import app.navigation.NavigationRequest;

public class NotificationRequest {

    /**
     * Serves as both the notification id and the PendingIntent request code when shown.
     */
    public int messageId;

    public int category;

    public int actionType;

    public String title;

    public String message;

    public String summary;

    /**
     * The initializer is always overwritten by the constructor's priority argument.
     */
    public int priority = 0;

    public boolean snoozeEnabled;

    /**
     * Chooses the notification channel via NotificationHelper.channelIdFor.
     */
    public int messageType;

    /**
     * Put into the open-app Intent as an extra, so the type must be storable in an Intent.
     */
    public NavigationRequest openAppNavigationRequest;

    public NotificationRequest(
            int messageId,
            int category,
            int actionType,
            String title,
            String message,
            boolean isSnoozeEnabled,
            int messageType,
            NavigationRequest openAppNavigationRequest,
            String summary,
            int priority
    ) {
        this.messageId = messageId;
        this.category = category;
        this.actionType = actionType;
        this.title = title;
        this.message = message;
        this.snoozeEnabled = isSnoozeEnabled;
        this.messageType = messageType;
        this.openAppNavigationRequest = openAppNavigationRequest;
        this.summary = summary;
        this.priority = priority;
    }

    public String getSummary() {
        return summary;
    }

    public String getMessage() {
        return message;
    }

    public int getActionType() {
        return actionType;
    }

    public int getCategory() {
        return category;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public NavigationRequest getOpenAppNavigationRequest() {
        return openAppNavigationRequest;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSnoozeEnabled() {
        return snoozeEnabled;
    }

    @Override
    public String toString() {
        // The output lists the title, message, id, snooze flag, type, priority and navigation
        // request, but leaves out category, action type and summary.
        return "NotificationAlarmRequest{" +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", messageId=" + messageId +
                ", snoozeEnabled=" + snoozeEnabled +
                ", messageType=" + messageType +
                ", priority=" + priority +
                ", openAppNavigationRequest=" + openAppNavigationRequest +
                '}';
    }
}
