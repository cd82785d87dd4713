package ValleRio;

// Global constants of the application
public class MyGlb {

    // Timer that closes the application after a popup form asked to close
    public static int TIM_CLOSAPPLTIME = 1;
}
