// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDConnection, a database connection, here over JDBC.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class IDConnection {

    private final String url;
    private Connection conn;

    public IDConnection(String url) { this.url = url; }

    public synchronized Connection getConnection() throws SQLException {
        if (conn == null || conn.isClosed()) conn = DriverManager.getConnection(url);
        return conn;
    }

    public int Execute(StringBuffer sql) throws SQLException {
        try (Statement s = getConnection().createStatement()) {
            return s.executeUpdate(sql.toString());
        }
    }

    // SQL Server names the violated key in its message ("Violation of PRIMARY KEY constraint 'PK_...'"), H2 does not:
    // the name is added so that the error reads as the code expects
    public String ErrorText(SQLException e, String table) {
        if (!"23505".equals(e.getSQLState()) || !e.getMessage().contains("PRIMARY KEY")) return e.getMessage();
        try (PreparedStatement ps = getConnection().prepareStatement("select CONSTRAINT_NAME from INFORMATION_SCHEMA.TABLE_CONSTRAINTS"
                + " where CONSTRAINT_TYPE = 'PRIMARY KEY' and upper(TABLE_NAME) = upper(?)")) {
            ps.setString(1, table);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) return "Violation of PRIMARY KEY constraint '" + rs.getString(1) + "'. " + e.getMessage();
            }
        } catch (SQLException ignored) {
        }
        return e.getMessage();
    }
}
