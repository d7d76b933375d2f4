   Domain Name: EXAMPLE.COM
   Registrar: Example Registrar, Inc.
   Whois Server: whois.registrar.test
   Name Server: NS1.EXAMPLE.NET
   Name Server: NS2.EXAMPLE.NET
   Status: clientTransferProhibited
   Creation Date: 1995-08-14
   Expiration Date: 2027-08-13

>>> Last update of whois database: 2026-12-17 <<<
