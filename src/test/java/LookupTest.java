/*
 * Checks the text shown for typed numbers: a leading 7 or 8 both reach the mobile ranges, and a
 * prefix shorter than a full number is enough to be named.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class LookupTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void mobileRangeNamesTheOperatorFromSevenOrEight() {
        assertEquals("МТС, Москва и Московская область ", Phone.lookup("79161234567"));
        assertEquals("Билайн, Москва и Московская область ", Phone.lookup("8903123"));
    }

    @Test
    public void areaCodeNamesItsCity() {
        assertEquals("Пермь, Пермский край ", Phone.lookup("8342"));
    }

    @Test
    public void moscowAndPetersburgExchangesNameTheDistrict() {
        assertEquals("Москва, Центральный округ ", Phone.lookup("84952031234"));
        assertEquals("Санкт Петербург, Центральный район ", Phone.lookup("8812310"));
    }

    @Test
    public void ukrainianPlaceIsTheLineWhoseCodeTheNumberStartsWith() {
        // "80482" and "80487" share "8048" but name different places, so the line that matches is
        // the one whose code the number begins with.
        assertEquals("Одесса, Украина ", Phone.lookup("80482123456"));
        assertEquals("Одесская область, Украина ", Phone.lookup("80487"));
    }

    @Test
    public void numbersNotInTheDataShowNoInformation() {
        assertEquals("Нет информации ", Phone.lookup("794"));
        assertEquals("Нет информации ", Phone.lookup("7921500"));
        assertEquals("Нет информации ", Phone.lookup("8351"));
        assertEquals("Нет информации ", Phone.lookup("8495111"));
        assertEquals("Нет информации ", Phone.lookup("80391"));
        // A short code that is in the data, set against the misses above.
        assertEquals("Киев, Украина ", Phone.lookup("8044"));
    }

}
