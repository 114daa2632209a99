package takeaway.com.takeawaydomainframework.dao;

/**
 * Company details from the service: the currency symbol, its code and where the symbol goes (left
 * or right of the amount).
 */
public class CompanyDetailsDao {

    String currency_symbol;
    String currency_code;
    String currency_code_position;

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getCurrency_code_position() {
        return currency_code_position;
    }

    public void setCurrency_code_position(String currency_code_position) {
        this.currency_code_position = currency_code_position;
    }
}
