package modules.cleaner.app.business.money.task;

/**
 * Asks the coin-task server to double today's sign-in reward, after the reward video was watched.
 */
public class SignInDoubleRequest extends TaskActionRequest {

    public SignInDoubleRequest(MakeMoneyPresenter presenter) {
        super("sign_in_double", new TaskActionCallback(presenter));
    }
}
