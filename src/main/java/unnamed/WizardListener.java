package unnamed;

import java.util.EventListener;

/**
 * Listener of a Wizard's navigation: each before-method may stop the step by throwing PatchException.
 */
public interface WizardListener extends EventListener {

    void beforeNext(NotificationEvent event) throws PatchException;

    void afterNext(NotificationEvent event);

    void beforeBack(NotificationEvent event) throws PatchException;

    void afterBack(NotificationEvent event);

    void beforeFinish(NotificationEvent event) throws PatchException;

    void afterFinish(NotificationEvent event);

    void beforeCancel(NotificationEvent event) throws PatchException;

    void afterCancel(NotificationEvent event);

    void beforeHelp(NotificationEvent event) throws PatchException;

    void afterHelp(NotificationEvent event);
}
